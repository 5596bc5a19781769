/*
 * Turns a per-item content-type function into the index-based form the grid takes.
 */
package ru.meltalio.propishi.presentation.shop

import ru.meltalio.propishi.domain.model.ShopItem

internal class ShopItemsContentType(
    private val contentType: (ShopItem) -> Any?,
    private val items: List<ShopItem>
) : (Int) -> Any? {
    override fun invoke(index: Int) = contentType(items[index])
}
