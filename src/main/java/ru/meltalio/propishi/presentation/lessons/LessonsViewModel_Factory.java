/*
 * Builds LessonsViewModel instances for dependency injection. The factory keeps providers for the
 * level and user-progress repositories. Each get() takes one value from each provider and passes
 * both to newInstance, which calls the view model constructor.
 */
package ru.meltalio.propishi.presentation.lessons;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.meltalio.propishi.domain.repository.LevelRepository;
import ru.meltalio.propishi.domain.repository.UserProgressRepository;

public final class LessonsViewModel_Factory implements Factory<LessonsViewModel> {
  private final Provider<LevelRepository> levelRepositoryProvider;

  private final Provider<UserProgressRepository> userProgressRepositoryProvider;

  public LessonsViewModel_Factory(Provider<LevelRepository> levelRepositoryProvider,
      Provider<UserProgressRepository> userProgressRepositoryProvider) {
    this.levelRepositoryProvider = levelRepositoryProvider;
    this.userProgressRepositoryProvider = userProgressRepositoryProvider;
  }

  @Override
  public LessonsViewModel get() {
    // The providers are read on every call rather than once at construction, so each get() returns
    // a new view model. Whether the repositories are shared between view models depends on how
    // their providers are scoped.
    return newInstance(levelRepositoryProvider.get(), userProgressRepositoryProvider.get());
  }

  public static LessonsViewModel_Factory create(
      Provider<LevelRepository> levelRepositoryProvider,
      Provider<UserProgressRepository> userProgressRepositoryProvider) {
    return new LessonsViewModel_Factory(levelRepositoryProvider, userProgressRepositoryProvider);
  }

  public static LessonsViewModel newInstance(LevelRepository levelRepository,
      UserProgressRepository userProgressRepository) {
    return new LessonsViewModel(levelRepository, userProgressRepository);
  }
}
