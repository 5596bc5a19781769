/*
 * Declares the Room database over five tables: user progress, pets, levels, shop items and
 * inventory. Room supplies the implementation of each DAO accessor. Inventory has no DAO of its
 * own and is read and written through ShopDao.
 */
package ru.meltalio.propishi.data.local

import androidx.room.Database
import androidx.room.RoomDatabase
import ru.meltalio.propishi.data.local.dao.LevelDao
import ru.meltalio.propishi.data.local.dao.PetDao
import ru.meltalio.propishi.data.local.dao.ShopDao
import ru.meltalio.propishi.data.local.dao.UserProgressDao
import ru.meltalio.propishi.data.local.entity.InventoryEntity
import ru.meltalio.propishi.data.local.entity.LevelEntity
import ru.meltalio.propishi.data.local.entity.PetEntity
import ru.meltalio.propishi.data.local.entity.ShopItemEntity
import ru.meltalio.propishi.data.local.entity.UserProgressEntity

/**
 * Any change to these entities or their columns requires raising version, and a migration is
 * needed to keep existing data.
 */
@Database(
    entities = [
        UserProgressEntity::class,
        PetEntity::class,
        LevelEntity::class,
        ShopItemEntity::class,
        InventoryEntity::class
    ],
    version = 1,
    exportSchema = true
)
abstract class ProPishiDatabase : RoomDatabase() {
    abstract fun userProgressDao(): UserProgressDao
    abstract fun petDao(): PetDao
    abstract fun levelDao(): LevelDao
    abstract fun shopDao(): ShopDao
}
