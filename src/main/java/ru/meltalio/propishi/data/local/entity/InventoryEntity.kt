/*
 * Room entity that stores the purchase and equip state of each item in the inventory table.
 */
package ru.meltalio.propishi.data.local.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Room assigns id on insert while it is left at 0, and purchaseTimestamp stays null until a value
 * is given.
 */
@Entity(tableName = "inventory")
data class InventoryEntity(
    @PrimaryKey(autoGenerate = true) val id: Int = 0,
    @ColumnInfo(name = "item_id") val itemId: String,
    val isPurchased: Boolean = false,
    @ColumnInfo(name = "is_equipped") val isEquipped: Boolean = false,
    val purchaseTimestamp: Long? = null
)
