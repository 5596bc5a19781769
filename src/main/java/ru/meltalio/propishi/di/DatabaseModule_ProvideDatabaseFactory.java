/*
 * Produces the ProPishiDatabase for the Dagger graph by delegating to the DatabaseModule
 * singleton. get resolves only the Context and passes the pet, level and shop DAO providers
 * through unresolved, so the module decides when, if ever, each DAO is requested. The result is
 * checked for null before it is returned.
 */
package ru.meltalio.propishi.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.meltalio.propishi.data.local.ProPishiDatabase;
import ru.meltalio.propishi.data.local.dao.LevelDao;
import ru.meltalio.propishi.data.local.dao.PetDao;
import ru.meltalio.propishi.data.local.dao.ShopDao;

public final class DatabaseModule_ProvideDatabaseFactory implements Factory<ProPishiDatabase> {
  private final Provider<Context> contextProvider;

  private final Provider<PetDao> petDaoProvider;

  private final Provider<LevelDao> levelDaoProvider;

  private final Provider<ShopDao> shopDaoProvider;

  public DatabaseModule_ProvideDatabaseFactory(Provider<Context> contextProvider,
      Provider<PetDao> petDaoProvider, Provider<LevelDao> levelDaoProvider,
      Provider<ShopDao> shopDaoProvider) {
    this.contextProvider = contextProvider;
    this.petDaoProvider = petDaoProvider;
    this.levelDaoProvider = levelDaoProvider;
    this.shopDaoProvider = shopDaoProvider;
  }

  @Override
  public ProPishiDatabase get() {
    // The DAO providers stay unresolved because the level and pet DAO factories in this package
    // themselves ask a database provider for a ProPishiDatabase; resolving them here would require
    // a database before this call has built one.
    return provideDatabase(contextProvider.get(), petDaoProvider, levelDaoProvider, shopDaoProvider);
  }

  public static DatabaseModule_ProvideDatabaseFactory create(Provider<Context> contextProvider,
      Provider<PetDao> petDaoProvider, Provider<LevelDao> levelDaoProvider,
      Provider<ShopDao> shopDaoProvider) {
    return new DatabaseModule_ProvideDatabaseFactory(contextProvider, petDaoProvider, levelDaoProvider, shopDaoProvider);
  }

  public static ProPishiDatabase provideDatabase(Context context, Provider<PetDao> petDaoProvider,
      Provider<LevelDao> levelDaoProvider, Provider<ShopDao> shopDaoProvider) {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null, so
    // callers never receive a null database.
    return Preconditions.checkNotNullFromProvides(DatabaseModule.INSTANCE.provideDatabase(context, petDaoProvider, levelDaoProvider, shopDaoProvider));
  }
}
