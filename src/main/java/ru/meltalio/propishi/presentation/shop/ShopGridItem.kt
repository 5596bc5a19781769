/*
 * Renders one shop grid cell by index and wires the card's click to shared dialog flags. A click
 * stores the item in selectedItem and raises one of three flags, leaving the caller that reads
 * these states to show the matching dialog.
 */
package ru.meltalio.propishi.presentation.shop

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import ru.meltalio.propishi.domain.model.ShopItem

internal class ShopGridItem(
    private val items: List<ShopItem>,
    private val selectedItem: MutableState<ShopItem?>,
    private val showTryOnDialog: MutableState<Boolean>,
    private val showParentalGate: MutableState<Boolean>,
    private val showPurchaseDialog: MutableState<Boolean>,
    private val userPens: State<Int>
) {
    @Composable
    operator fun LazyGridItemScope.invoke(index: Int) {
        // The index must be below items.size, or this lookup throws.
        val item = items[index]
        // The click lambda is remembered per item and state holder, so recomposition with
        // unchanged inputs keeps the same callback instance.
        ShopItemCard(
            item = item,
            userPens = userPens.value,
            onClick = remember(
                selectedItem,
                item,
                showTryOnDialog,
                showParentalGate,
                showPurchaseDialog
            ) {
                {
                    selectedItem.value = item
                    // Purchased items open try-on, premium ones go through the parental gate first
                    when {
                        // Branches are checked in order, so an item that is both purchased and
                        // premium opens try-on and skips the gate.
                        item.isPurchased -> {
                            showTryOnDialog.value = true
                        }
                        item.isPremium -> {
                            showParentalGate.value = true
                        }
                        else -> {
                            showPurchaseDialog.value = true
                        }
                    }
                }
            }
        )
    }
}
