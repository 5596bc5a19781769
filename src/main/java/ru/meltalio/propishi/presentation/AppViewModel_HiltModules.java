/*
 * Registers AppViewModel with Hilt's view-model lookup through two Dagger modules: BindsModule
 * adds the instance to the HiltViewModelMap map as a ViewModel keyed by its class name, and
 * KeyModule adds that same name to the key set.
 */
package ru.meltalio.propishi.presentation;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class AppViewModel_HiltModules {
  private AppViewModel_HiltModules() {}

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {}

    @Binds
    @IntoMap
    @HiltViewModelMap
    @StringKey("ru.meltalio.propishi.presentation.AppViewModel")
    public abstract ViewModel binds(AppViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {}

    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String provide() {
      // Must match the @StringKey in BindsModule exactly; a mismatch leaves the key set naming an
      // entry the map lacks.
      return "ru.meltalio.propishi.presentation.AppViewModel";
    }
  }
}
