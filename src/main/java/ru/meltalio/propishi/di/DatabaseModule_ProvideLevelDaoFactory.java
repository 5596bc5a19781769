/*
 * Supplies LevelDao for the Dagger graph: get resolves a ProPishiDatabase from the stored
 * provider, and provideLevelDao asks the DatabaseModule singleton for the DAO belonging to that
 * database.
 */
package ru.meltalio.propishi.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.meltalio.propishi.data.local.ProPishiDatabase;
import ru.meltalio.propishi.data.local.dao.LevelDao;

public final class DatabaseModule_ProvideLevelDaoFactory implements Factory<LevelDao> {
  private final Provider<ProPishiDatabase> databaseProvider;

  public DatabaseModule_ProvideLevelDaoFactory(Provider<ProPishiDatabase> databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  @Override
  public LevelDao get() {
    return provideLevelDao(databaseProvider.get());
  }

  public static DatabaseModule_ProvideLevelDaoFactory create(
      Provider<ProPishiDatabase> databaseProvider) {
    return new DatabaseModule_ProvideLevelDaoFactory(databaseProvider);
  }

  public static LevelDao provideLevelDao(ProPishiDatabase database) {
    // A null DAO from the module is rejected with a NullPointerException instead of being returned
    // to the caller.
    return Preconditions.checkNotNullFromProvides(DatabaseModule.INSTANCE.provideLevelDao(database));
  }
}
