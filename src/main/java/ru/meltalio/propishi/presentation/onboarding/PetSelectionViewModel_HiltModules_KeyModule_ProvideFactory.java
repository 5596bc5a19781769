/*
 * Supplies the PetSelectionViewModel key string. get() and the static provide() both return
 * KeyModule.provide() after a null check, and create() hands out one shared, stateless instance.
 */
package ru.meltalio.propishi.presentation.onboarding;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PetSelectionViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static PetSelectionViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(PetSelectionViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The single instance is created on the first create() call, and JVM class initialization makes
   * that thread-safe.
   */
  private static final class InstanceHolder {
    private static final PetSelectionViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PetSelectionViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
