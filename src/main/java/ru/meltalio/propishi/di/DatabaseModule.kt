/*
 * Builds the app's single Room database and exposes its DAOs to Hilt. The database is created once
 * in the singleton component, and each DAO provider reads its DAO from that instance. When the
 * database file is first created, a callback seeds pets, levels and shop items in the background.
 * User progress gets no seed rows.
 */
package ru.meltalio.propishi.di

import android.content.Context
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteDatabase
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Provider
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import ru.meltalio.propishi.data.local.DatabaseInitializer
import ru.meltalio.propishi.data.local.ProPishiDatabase
import ru.meltalio.propishi.data.local.dao.LevelDao
import ru.meltalio.propishi.data.local.dao.PetDao
import ru.meltalio.propishi.data.local.dao.ShopDao
import ru.meltalio.propishi.data.local.dao.UserProgressDao

@Module
@InstallIn(SingletonComponent::class)
object DatabaseModule {

    @Provides
    @Singleton
    fun provideDatabase(
        @ApplicationContext context: Context,
        petDaoProvider: Provider<PetDao>,
        levelDaoProvider: Provider<LevelDao>,
        shopDaoProvider: Provider<ShopDao>
    ): ProPishiDatabase {
        return Room.databaseBuilder(
            context,
            ProPishiDatabase::class.java,
            "propishi_database"
        )
        .addCallback(object : RoomDatabase.Callback() {
            // Room calls onCreate only when the database file is first created, not on later
            // opens, so seeding happens once per install or data wipe.
            override fun onCreate(db: SupportSQLiteDatabase) {
                super.onCreate(db)
                // Seed initial data when the database is first created
                CoroutineScope(SupervisorJob() + Dispatchers.IO).launch {
                    val petDao = petDaoProvider.get()
                    val levelDao = levelDaoProvider.get()
                    val shopDao = shopDaoProvider.get()
                    // Inserts run in sequence within one coroutine: pets, then levels, then shop
                    // items.
                    petDao.insertPets(DatabaseInitializer.getInitialPets())
                    levelDao.insertLevels(DatabaseInitializer.getInitialLevels())
                    shopDao.insertShopItems(DatabaseInitializer.getInitialShopItems())
                }
            }
        })
        .build()
    }

    /**
     * These providers are unscoped, so each injection calls the accessor on the singleton
     * database.
     */
    @Provides
    fun providePetDao(database: ProPishiDatabase): PetDao = database.petDao()

    @Provides
    fun provideUserProgressDao(database: ProPishiDatabase): UserProgressDao = database.userProgressDao()

    @Provides
    fun provideLevelDao(database: ProPishiDatabase): LevelDao = database.levelDao()

    @Provides
    fun provideShopDao(database: ProPishiDatabase): ShopDao = database.shopDao()
}
