/*
 * Room entity for the shop_items table, keyed by a string id.
 */
package ru.meltalio.propishi.data.local.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * priceInPens is stored in the price column. Either price and subcategory may be null, and
 * isPremium defaults to false.
 */
@Entity(tableName = "shop_items")
data class ShopItemEntity(
    @PrimaryKey val id: String,
    val name: String,
    val category: String,
    val subcategory: String?,
    @ColumnInfo(name = "price") val priceInPens: Int?,
    val priceInRubles: Int?,
    val imageResourceName: String,
    val isPremium: Boolean = false
)
