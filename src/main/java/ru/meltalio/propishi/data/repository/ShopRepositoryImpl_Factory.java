/*
 * Supplies ShopRepositoryImpl instances, which need two DAOs: get resolves a ShopDao and a
 * UserProgressDao from the two stored providers and passes both to newInstance, which calls the
 * constructor.
 */
package ru.meltalio.propishi.data.repository;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.meltalio.propishi.data.local.dao.ShopDao;
import ru.meltalio.propishi.data.local.dao.UserProgressDao;

public final class ShopRepositoryImpl_Factory implements Factory<ShopRepositoryImpl> {
  private final Provider<ShopDao> shopDaoProvider;

  private final Provider<UserProgressDao> userProgressDaoProvider;

  public ShopRepositoryImpl_Factory(Provider<ShopDao> shopDaoProvider,
      Provider<UserProgressDao> userProgressDaoProvider) {
    this.shopDaoProvider = shopDaoProvider;
    this.userProgressDaoProvider = userProgressDaoProvider;
  }

  @Override
  public ShopRepositoryImpl get() {
    // The shop DAO is resolved before the progress DAO, and newInstance takes them in that same
    // order, matching the ShopRepositoryImpl constructor; swapping the arguments would not compile
    // since their types differ.
    return newInstance(shopDaoProvider.get(), userProgressDaoProvider.get());
  }

  public static ShopRepositoryImpl_Factory create(Provider<ShopDao> shopDaoProvider,
      Provider<UserProgressDao> userProgressDaoProvider) {
    return new ShopRepositoryImpl_Factory(shopDaoProvider, userProgressDaoProvider);
  }

  public static ShopRepositoryImpl newInstance(ShopDao shopDao,
      UserProgressDao userProgressDao) {
    return new ShopRepositoryImpl(shopDao, userProgressDao);
  }
}
