/*
 * Describes one shop entry: its category, optional subcategory, optional prices in pens and
 * rubles, image resource name and premium, purchase and equip flags.
 */
package ru.meltalio.propishi.domain.model

data class ShopItem(
    val id: String,
    val name: String,
    val category: ShopCategory,
    val subcategory: String?,
    val priceInPens: Int?,
    val priceInRubles: Int?,
    val imageResourceName: String,
    val isPremium: Boolean = false,
    val isPurchased: Boolean = false,
    val isEquipped: Boolean = false,
)
