package ru.meltalio.propishi.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.meltalio.propishi.data.local.ProPishiDatabase;
import ru.meltalio.propishi.data.local.dao.ShopDao;

/**
 * Supplies ShopDao from the database given by its provider. Each get() asks that provider again, so
 * sharing one database depends on its scoping.
 */
public final class DatabaseModule_ProvideShopDaoFactory implements Factory<ShopDao> {
  private final Provider<ProPishiDatabase> databaseProvider;

  public DatabaseModule_ProvideShopDaoFactory(Provider<ProPishiDatabase> databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  @Override
  public ShopDao get() {
    return provideShopDao(databaseProvider.get());
  }

  public static DatabaseModule_ProvideShopDaoFactory create(
      Provider<ProPishiDatabase> databaseProvider) {
    return new DatabaseModule_ProvideShopDaoFactory(databaseProvider);
  }

  public static ShopDao provideShopDao(ProPishiDatabase database) {
    // A null DAO from the module throws here instead of being injected.
    return Preconditions.checkNotNullFromProvides(DatabaseModule.INSTANCE.provideShopDao(database));
  }
}
