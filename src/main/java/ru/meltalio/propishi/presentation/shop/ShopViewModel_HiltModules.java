/*
 * Registers ShopViewModel with Hilt's view-model lookup in two parts. KeyModule adds the class's
 * fully qualified name to the key set, and BindsModule puts the instance into the view-model map
 * under the same string, so the two strings must stay identical.
 */
package ru.meltalio.propishi.presentation.shop;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class ShopViewModel_HiltModules {
  /**
   * The class only groups the two modules and is never instantiated.
   */
  private ShopViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String provide() {
      return "ru.meltalio.propishi.presentation.shop.ShopViewModel";
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @HiltViewModelMap
    @StringKey("ru.meltalio.propishi.presentation.shop.ShopViewModel")
    public abstract ViewModel binds(ShopViewModel vm);
  }
}
