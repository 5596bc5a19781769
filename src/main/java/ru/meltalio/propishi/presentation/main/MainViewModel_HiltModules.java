/*
 * Registers MainViewModel for Hilt lookup. BindsModule maps the class's fully qualified name to
 * the view model, and KeyModule adds that same name to the key set.
 */
package ru.meltalio.propishi.presentation.main;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class MainViewModel_HiltModules {
  private MainViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Both string keys must equal the class's fully qualified name, so renaming or moving the
     * class means changing both.
     */
    @Binds
    @IntoMap
    @HiltViewModelMap
    @StringKey("ru.meltalio.propishi.presentation.main.MainViewModel")
    public abstract ViewModel binds(MainViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String provide() {
      return "ru.meltalio.propishi.presentation.main.MainViewModel";
    }
  }
}
