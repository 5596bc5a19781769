/*
 * Builds LevelPlayViewModel for dependency injection from four providers: the level, user-progress
 * and pet repositories, plus the sound manager. get() reads each provider once, in the order of
 * the constructor's parameters, and passes the values to newInstance. create() builds the factory
 * from providers, while newInstance lets a caller pass ready dependencies straight to the
 * constructor.
 */
package ru.meltalio.propishi.presentation.level;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.meltalio.propishi.domain.repository.LevelRepository;
import ru.meltalio.propishi.domain.repository.PetRepository;
import ru.meltalio.propishi.domain.repository.UserProgressRepository;
import ru.meltalio.propishi.presentation.util.SoundManager;

public final class LevelPlayViewModel_Factory implements Factory<LevelPlayViewModel> {
  private final Provider<LevelRepository> levelRepositoryProvider;

  private final Provider<UserProgressRepository> userProgressRepositoryProvider;

  private final Provider<PetRepository> petRepositoryProvider;

  private final Provider<SoundManager> soundManagerProvider;

  /**
   * This constructor only stores the providers and resolves nothing. The dependencies are not
   * needed until get() runs.
   */
  public LevelPlayViewModel_Factory(Provider<LevelRepository> levelRepositoryProvider,
      Provider<UserProgressRepository> userProgressRepositoryProvider,
      Provider<PetRepository> petRepositoryProvider, Provider<SoundManager> soundManagerProvider) {
    this.levelRepositoryProvider = levelRepositoryProvider;
    this.userProgressRepositoryProvider = userProgressRepositoryProvider;
    this.petRepositoryProvider = petRepositoryProvider;
    this.soundManagerProvider = soundManagerProvider;
  }

  @Override
  public LevelPlayViewModel get() {
    // Each call resolves all four providers and returns a new view model, with no caching here.
    // The arguments follow the constructor's parameter order, so adding or reordering a dependency
    // needs a matching change in the field list, this call and newInstance.
    return newInstance(levelRepositoryProvider.get(), userProgressRepositoryProvider.get(), petRepositoryProvider.get(), soundManagerProvider.get());
  }

  public static LevelPlayViewModel_Factory create(Provider<LevelRepository> levelRepositoryProvider,
      Provider<UserProgressRepository> userProgressRepositoryProvider,
      Provider<PetRepository> petRepositoryProvider, Provider<SoundManager> soundManagerProvider) {
    return new LevelPlayViewModel_Factory(levelRepositoryProvider, userProgressRepositoryProvider, petRepositoryProvider, soundManagerProvider);
  }

  public static LevelPlayViewModel newInstance(LevelRepository levelRepository,
      UserProgressRepository userProgressRepository, PetRepository petRepository,
      SoundManager soundManager) {
    return new LevelPlayViewModel(levelRepository, userProgressRepository, petRepository, soundManager);
  }
}
