/*
 * Supplies PetRepositoryImpl instances to the Dagger graph: get resolves a PetDao from the stored
 * provider and forwards it to newInstance, the single place that calls the constructor.
 */
package ru.meltalio.propishi.data.repository;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.meltalio.propishi.data.local.dao.PetDao;

public final class PetRepositoryImpl_Factory implements Factory<PetRepositoryImpl> {
  private final Provider<PetDao> petDaoProvider;

  public PetRepositoryImpl_Factory(Provider<PetDao> petDaoProvider) {
    this.petDaoProvider = petDaoProvider;
  }

  @Override
  public PetRepositoryImpl get() {
    return newInstance(petDaoProvider.get());
  }

  public static PetRepositoryImpl_Factory create(Provider<PetDao> petDaoProvider) {
    return new PetRepositoryImpl_Factory(petDaoProvider);
  }

  /**
   * Static, so a caller already holding a PetDao can build the repository without going through
   * any provider.
   */
  public static PetRepositoryImpl newInstance(PetDao petDao) {
    return new PetRepositoryImpl(petDao);
  }
}
