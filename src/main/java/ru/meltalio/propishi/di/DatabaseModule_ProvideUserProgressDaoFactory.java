package ru.meltalio.propishi.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.meltalio.propishi.data.local.ProPishiDatabase;
import ru.meltalio.propishi.data.local.dao.UserProgressDao;

/**
 * Supplies UserProgressDao from the database given by its provider. Each get() asks that provider again, so
 * sharing one database depends on its scoping.
 */
public final class DatabaseModule_ProvideUserProgressDaoFactory implements Factory<UserProgressDao> {
  private final Provider<ProPishiDatabase> databaseProvider;

  public DatabaseModule_ProvideUserProgressDaoFactory(Provider<ProPishiDatabase> databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  @Override
  public UserProgressDao get() {
    return provideUserProgressDao(databaseProvider.get());
  }

  public static DatabaseModule_ProvideUserProgressDaoFactory create(
      Provider<ProPishiDatabase> databaseProvider) {
    return new DatabaseModule_ProvideUserProgressDaoFactory(databaseProvider);
  }

  public static UserProgressDao provideUserProgressDao(ProPishiDatabase database) {
    // A null DAO from the module throws here instead of being injected.
    return Preconditions.checkNotNullFromProvides(DatabaseModule.INSTANCE.provideUserProgressDao(database));
  }
}
