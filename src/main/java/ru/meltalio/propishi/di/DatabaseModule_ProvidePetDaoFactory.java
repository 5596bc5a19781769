/*
 * Supplies PetDao for the Dagger graph: get resolves a ProPishiDatabase from the stored provider,
 * then providePetDao has the DatabaseModule singleton extract the DAO from it.
 */
package ru.meltalio.propishi.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.meltalio.propishi.data.local.ProPishiDatabase;
import ru.meltalio.propishi.data.local.dao.PetDao;

public final class DatabaseModule_ProvidePetDaoFactory implements Factory<PetDao> {
  private final Provider<ProPishiDatabase> databaseProvider;

  public DatabaseModule_ProvidePetDaoFactory(Provider<ProPishiDatabase> databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  @Override
  public PetDao get() {
    return providePetDao(databaseProvider.get());
  }

  public static DatabaseModule_ProvidePetDaoFactory create(
      Provider<ProPishiDatabase> databaseProvider) {
    return new DatabaseModule_ProvidePetDaoFactory(databaseProvider);
  }

  public static PetDao providePetDao(ProPishiDatabase database) {
    // checkNotNullFromProvides turns a null result from the module into a NullPointerException, so
    // get never hands back null.
    return Preconditions.checkNotNullFromProvides(DatabaseModule.INSTANCE.providePetDao(database));
  }
}
