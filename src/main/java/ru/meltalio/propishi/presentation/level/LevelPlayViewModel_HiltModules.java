/*
 * Registers LevelPlayViewModel for Hilt lookup. BindsModule maps the class's fully qualified name
 * to the view model, and KeyModule adds that same name to the key set.
 */
package ru.meltalio.propishi.presentation.level;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class LevelPlayViewModel_HiltModules {
  private LevelPlayViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The map key and the string returned by KeyModule.provide() must both equal the class's fully
     * qualified name, or the lookup fails.
     */
    @Binds
    @IntoMap
    @HiltViewModelMap
    @StringKey("ru.meltalio.propishi.presentation.level.LevelPlayViewModel")
    public abstract ViewModel binds(LevelPlayViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String provide() {
      return "ru.meltalio.propishi.presentation.level.LevelPlayViewModel";
    }
  }
}
