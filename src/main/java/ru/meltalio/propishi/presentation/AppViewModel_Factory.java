/*
 * Builds AppViewModel instances for the Dagger graph: get resolves a UserProgressRepository from
 * the stored provider and hands it to newInstance, the one place that calls the constructor.
 */
package ru.meltalio.propishi.presentation;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.meltalio.propishi.domain.repository.UserProgressRepository;

public final class AppViewModel_Factory implements Factory<AppViewModel> {
  private final Provider<UserProgressRepository> userProgressRepositoryProvider;

  public AppViewModel_Factory(Provider<UserProgressRepository> userProgressRepositoryProvider) {
    this.userProgressRepositoryProvider = userProgressRepositoryProvider;
  }

  @Override
  public AppViewModel get() {
    // The repository is requested at every call, so each view model receives whatever the provider
    // yields at that moment.
    return newInstance(userProgressRepositoryProvider.get());
  }

  public static AppViewModel_Factory create(
      Provider<UserProgressRepository> userProgressRepositoryProvider) {
    return new AppViewModel_Factory(userProgressRepositoryProvider);
  }

  public static AppViewModel newInstance(UserProgressRepository userProgressRepository) {
    return new AppViewModel(userProgressRepository);
  }
}
