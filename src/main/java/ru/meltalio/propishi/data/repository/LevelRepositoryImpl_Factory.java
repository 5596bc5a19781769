/*
 * Supplies LevelRepositoryImpl instances to the Dagger graph: get asks the stored LevelDao
 * provider for a DAO and passes it to newInstance, which runs the constructor.
 */
package ru.meltalio.propishi.data.repository;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.meltalio.propishi.data.local.dao.LevelDao;

public final class LevelRepositoryImpl_Factory implements Factory<LevelRepositoryImpl> {
  private final Provider<LevelDao> levelDaoProvider;

  public LevelRepositoryImpl_Factory(Provider<LevelDao> levelDaoProvider) {
    this.levelDaoProvider = levelDaoProvider;
  }

  @Override
  public LevelRepositoryImpl get() {
    // The provider is queried on every call and newInstance always calls new, so repeated get
    // calls never share a repository object.
    return newInstance(levelDaoProvider.get());
  }

  public static LevelRepositoryImpl_Factory create(Provider<LevelDao> levelDaoProvider) {
    return new LevelRepositoryImpl_Factory(levelDaoProvider);
  }

  public static LevelRepositoryImpl newInstance(LevelDao levelDao) {
    return new LevelRepositoryImpl(levelDao);
  }
}
