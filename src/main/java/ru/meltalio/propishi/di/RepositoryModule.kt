/*
 * Binds each domain repository interface to its data-layer implementation so callers depend only
 * on the interfaces. Each binding is @Singleton, so one implementation instance is shared by every
 * injection site for the app's lifetime. The class is abstract because @Binds methods have no
 * body, and Hilt builds each implementation from its own injectable constructor.
 */
package ru.meltalio.propishi.di

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import ru.meltalio.propishi.data.repository.LevelRepositoryImpl
import ru.meltalio.propishi.data.repository.PetRepositoryImpl
import ru.meltalio.propishi.data.repository.ShopRepositoryImpl
import ru.meltalio.propishi.data.repository.UserProgressRepositoryImpl
import ru.meltalio.propishi.domain.repository.LevelRepository
import ru.meltalio.propishi.domain.repository.PetRepository
import ru.meltalio.propishi.domain.repository.ShopRepository
import ru.meltalio.propishi.domain.repository.UserProgressRepository

@Module
@InstallIn(SingletonComponent::class)
abstract class RepositoryModule {
    
    @Binds
    @Singleton
    abstract fun bindPetRepository(
        impl: PetRepositoryImpl
    ): PetRepository

    @Binds
    @Singleton
    abstract fun bindUserProgressRepository(
        impl: UserProgressRepositoryImpl
    ): UserProgressRepository

    @Binds
    @Singleton
    abstract fun bindLevelRepository(
        impl: LevelRepositoryImpl
    ): LevelRepository

    @Binds
    @Singleton
    abstract fun bindShopRepository(
        impl: ShopRepositoryImpl
    ): ShopRepository
}
