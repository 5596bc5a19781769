package ru.meltalio.propishi.data.local.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Id 0 makes Room assign the key on insert; itemId isn't unique.
 */
@Entity(tableName = "inventory")
data class InventoryEntity(
    @PrimaryKey(autoGenerate = true) val id: Int = 0,
    val itemId: String,
    val isPurchased: Boolean = false,
    val isEquipped: Boolean = false,
    val purchaseTimestamp: Long? = null
)
