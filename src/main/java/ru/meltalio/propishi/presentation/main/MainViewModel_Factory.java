/*
 * Builds MainViewModel for dependency injection from a single provider of the user-progress
 * repository. The provider is read again on each get(), and its value is passed to newInstance,
 * which calls the constructor.
 */
package ru.meltalio.propishi.presentation.main;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.meltalio.propishi.domain.repository.UserProgressRepository;

public final class MainViewModel_Factory implements Factory<MainViewModel> {
  private final Provider<UserProgressRepository> userProgressRepositoryProvider;

  public MainViewModel_Factory(Provider<UserProgressRepository> userProgressRepositoryProvider) {
    this.userProgressRepositoryProvider = userProgressRepositoryProvider;
  }

  @Override
  public MainViewModel get() {
    // There is no caching here, so every call yields a new MainViewModel. Whether the repository
    // is shared depends on its provider's scope.
    return newInstance(userProgressRepositoryProvider.get());
  }

  public static MainViewModel_Factory create(
      Provider<UserProgressRepository> userProgressRepositoryProvider) {
    return new MainViewModel_Factory(userProgressRepositoryProvider);
  }

  public static MainViewModel newInstance(UserProgressRepository userProgressRepository) {
    return new MainViewModel(userProgressRepository);
  }
}
