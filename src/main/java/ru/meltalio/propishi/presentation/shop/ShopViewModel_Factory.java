/*
 * Builds ShopViewModel instances for the dependency graph from a shop repository, a user-progress
 * repository, a pet repository and a sound manager. The constructor stores one provider for each
 * of these. Every call to get asks all four providers for a value and passes them in that fixed
 * order to newInstance, which calls the ShopViewModel constructor. create only wraps the
 * constructor, and newInstance can be called directly when the dependencies are already in hand.
 */
package ru.meltalio.propishi.presentation.shop;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.meltalio.propishi.domain.repository.PetRepository;
import ru.meltalio.propishi.domain.repository.ShopRepository;
import ru.meltalio.propishi.domain.repository.UserProgressRepository;
import ru.meltalio.propishi.presentation.util.SoundManager;

public final class ShopViewModel_Factory implements Factory<ShopViewModel> {
  private final Provider<ShopRepository> shopRepositoryProvider;

  private final Provider<UserProgressRepository> userProgressRepositoryProvider;

  private final Provider<PetRepository> petRepositoryProvider;

  private final Provider<SoundManager> soundManagerProvider;

  public ShopViewModel_Factory(Provider<ShopRepository> shopRepositoryProvider,
      Provider<UserProgressRepository> userProgressRepositoryProvider,
      Provider<PetRepository> petRepositoryProvider, Provider<SoundManager> soundManagerProvider) {
    this.shopRepositoryProvider = shopRepositoryProvider;
    this.userProgressRepositoryProvider = userProgressRepositoryProvider;
    this.petRepositoryProvider = petRepositoryProvider;
    this.soundManagerProvider = soundManagerProvider;
  }

  @Override
  public ShopViewModel get() {
    // Each call builds a new ShopViewModel, so any sharing of dependencies comes only from what
    // the providers themselves return.
    return newInstance(shopRepositoryProvider.get(), userProgressRepositoryProvider.get(), petRepositoryProvider.get(), soundManagerProvider.get());
  }

  public static ShopViewModel_Factory create(Provider<ShopRepository> shopRepositoryProvider,
      Provider<UserProgressRepository> userProgressRepositoryProvider,
      Provider<PetRepository> petRepositoryProvider, Provider<SoundManager> soundManagerProvider) {
    return new ShopViewModel_Factory(shopRepositoryProvider, userProgressRepositoryProvider, petRepositoryProvider, soundManagerProvider);
  }

  public static ShopViewModel newInstance(ShopRepository shopRepository,
      UserProgressRepository userProgressRepository, PetRepository petRepository,
      SoundManager soundManager) {
    // The argument order must match the ShopViewModel constructor's parameter order, since all
    // four are passed by position.
    return new ShopViewModel(shopRepository, userProgressRepository, petRepository, soundManager);
  }
}
