/*
 * Maps each grid index to its item's key by looking the index up in items.
 */
package ru.meltalio.propishi.presentation.shop

import ru.meltalio.propishi.domain.model.ShopItem

internal class ShopItemsKey(
    private val key: (ShopItem) -> Any,
    private val items: List<ShopItem>
) : (Int) -> Any {
    override fun invoke(index: Int) = key(items[index])
}
