/*
 * Builds PetSelectionViewModel instances for dependency injection. The factory keeps providers for
 * the pet and user-progress repositories. Each get() takes one value from each provider and passes
 * both to newInstance, which calls the view model constructor.
 */
package ru.meltalio.propishi.presentation.onboarding;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.meltalio.propishi.domain.repository.PetRepository;
import ru.meltalio.propishi.domain.repository.UserProgressRepository;

public final class PetSelectionViewModel_Factory implements Factory<PetSelectionViewModel> {
  private final Provider<PetRepository> petRepositoryProvider;

  private final Provider<UserProgressRepository> userProgressRepositoryProvider;

  public PetSelectionViewModel_Factory(Provider<PetRepository> petRepositoryProvider,
      Provider<UserProgressRepository> userProgressRepositoryProvider) {
    this.petRepositoryProvider = petRepositoryProvider;
    this.userProgressRepositoryProvider = userProgressRepositoryProvider;
  }

  @Override
  public PetSelectionViewModel get() {
    // Both providers are resolved on every call, so each get() returns a new view model. The
    // argument order, pet repository first, must match the constructor's parameters.
    return newInstance(petRepositoryProvider.get(), userProgressRepositoryProvider.get());
  }

  public static PetSelectionViewModel_Factory create(
      Provider<PetRepository> petRepositoryProvider,
      Provider<UserProgressRepository> userProgressRepositoryProvider) {
    return new PetSelectionViewModel_Factory(petRepositoryProvider, userProgressRepositoryProvider);
  }

  public static PetSelectionViewModel newInstance(PetRepository petRepository,
      UserProgressRepository userProgressRepository) {
    return new PetSelectionViewModel(petRepository, userProgressRepository);
  }
}
