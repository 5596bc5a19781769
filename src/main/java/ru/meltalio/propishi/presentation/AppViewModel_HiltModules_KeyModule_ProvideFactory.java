/*
 * Supplies the string from AppViewModel_HiltModules.KeyModule.provide() and throws if that string
 * is null. The factory has no fields, so create() returns one shared instance and get() simply
 * calls provide().
 */
package ru.meltalio.propishi.presentation;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static AppViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(AppViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The holder class is loaded, and INSTANCE built, only on the first create() call.
   */
  private static final class InstanceHolder {
    private static final AppViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new AppViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
