/*
 * Builds the app's singleton Dagger component on demand and injects the application into it once,
 * at the start of onCreate. The component manager holds a supplier that creates the component from
 * this application's context, and generatedComponent() always goes through that manager.
 */
package ru.meltalio.propishi;

import android.app.Application;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * The base class that Hilt's Gradle plugin would give ProPishiApplication, written by hand: it
 * builds the singleton component from ProPishiApplication_HiltComponents and injects the
 * application before its onCreate runs.
 */
public abstract class Hilt_ProPishiApplication extends Application implements GeneratedComponentManagerHolder {
  /**
   * Guards the injection so a second onCreate call doesn't inject again.
   */
  private boolean injected = false;

  private final ApplicationComponentManager componentManager = new ApplicationComponentManager(new ComponentSupplier() {
    @Override
    public Object get() {
      // Runs when the manager first needs the component; the context module hands this application
      // to the bindings that need a context.
      return DaggerProPishiApplication_HiltComponents_SingletonC.builder()
          .applicationContextModule(new ApplicationContextModule(Hilt_ProPishiApplication.this))
          .build();
    }
  });

  @Override
  public final ApplicationComponentManager componentManager() {
    return componentManager;
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public void onCreate() {
    if (!injected) {
      // The flag is set before injecting, so a repeated call skips the block.
      injected = true;
      ((ProPishiApplication_GeneratedInjector) generatedComponent()).injectProPishiApplication(UnsafeCasts.<ProPishiApplication>unsafeCast(this));
    }
    // Application.onCreate runs only after injection, so the fields are filled by then.
    super.onCreate();
  }
}
