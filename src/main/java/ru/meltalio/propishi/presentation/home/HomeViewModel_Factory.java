/*
 * Builds HomeViewModel instances for the Dagger graph from four dependencies: a pet repository, a
 * user progress repository, a shop repository and a SoundManager. The factory holds one provider
 * per dependency; get resolves all four and passes them to newInstance, which calls the
 * constructor. create and the public constructor are interchangeable ways to build the factory.
 */
package ru.meltalio.propishi.presentation.home;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.meltalio.propishi.domain.repository.PetRepository;
import ru.meltalio.propishi.domain.repository.ShopRepository;
import ru.meltalio.propishi.domain.repository.UserProgressRepository;
import ru.meltalio.propishi.presentation.util.SoundManager;

public final class HomeViewModel_Factory implements Factory<HomeViewModel> {
  private final Provider<PetRepository> petRepositoryProvider;

  private final Provider<UserProgressRepository> userProgressRepositoryProvider;

  private final Provider<ShopRepository> shopRepositoryProvider;

  private final Provider<SoundManager> soundManagerProvider;

  public HomeViewModel_Factory(Provider<PetRepository> petRepositoryProvider,
      Provider<UserProgressRepository> userProgressRepositoryProvider,
      Provider<ShopRepository> shopRepositoryProvider,
      Provider<SoundManager> soundManagerProvider) {
    this.petRepositoryProvider = petRepositoryProvider;
    this.userProgressRepositoryProvider = userProgressRepositoryProvider;
    this.shopRepositoryProvider = shopRepositoryProvider;
    this.soundManagerProvider = soundManagerProvider;
  }

  @Override
  public HomeViewModel get() {
    // Each provider is queried once per call, in the order pet, progress, shop, sound, which is
    // also the constructor's parameter order.
    return newInstance(petRepositoryProvider.get(), userProgressRepositoryProvider.get(), shopRepositoryProvider.get(), soundManagerProvider.get());
  }

  public static HomeViewModel_Factory create(Provider<PetRepository> petRepositoryProvider,
      Provider<UserProgressRepository> userProgressRepositoryProvider,
      Provider<ShopRepository> shopRepositoryProvider,
      Provider<SoundManager> soundManagerProvider) {
    return new HomeViewModel_Factory(petRepositoryProvider, userProgressRepositoryProvider, shopRepositoryProvider, soundManagerProvider);
  }

  /**
   * Static and provider-free, so a caller already holding the four dependencies can construct the
   * view model directly.
   */
  public static HomeViewModel newInstance(PetRepository petRepository,
      UserProgressRepository userProgressRepository, ShopRepository shopRepository,
      SoundManager soundManager) {
    return new HomeViewModel(petRepository, userProgressRepository, shopRepository, soundManager);
  }
}
