/*
 * Adapts a per-item span function to the grid's index-based signature, passing the span scope
 * through unchanged along with the item at that index.
 */
package ru.meltalio.propishi.presentation.shop

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope
import ru.meltalio.propishi.domain.model.ShopItem

internal class ShopItemsSpan(
    private val span: (LazyGridItemSpanScope, ShopItem) -> GridItemSpan,
    private val items: List<ShopItem>
) : (LazyGridItemSpanScope, Int) -> GridItemSpan {
    override fun invoke(
        scope: LazyGridItemSpanScope,
        index: Int
    ) = span(scope, items[index])
}
