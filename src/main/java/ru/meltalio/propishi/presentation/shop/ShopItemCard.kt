/*
 * Draws one shop cell inside a clickable Card, with the purchased badge laid over the card's
 * top-right corner. Whoever creates the card decides what the click does. The price line shows
 * pens when the item has a pen price and rubles otherwise, and only a pen price can turn red.
 */
package ru.meltalio.propishi.presentation.shop

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Card
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import ru.meltalio.propishi.domain.model.ShopItem
import ru.meltalio.propishi.presentation.components.ItemImage

/**
 * A grid cell: picture, name and price. A price the pens can't pay is shown in the error colour,
 * a bought item carries the purchased badge.
 */
@Composable
fun ShopItemCard(item: ShopItem, userPens: Int, onClick: () -> Unit) {
    // The whole card is the tap target, and padding(6.dp) separates it from neighbouring cells.
    Card(onClick = onClick, modifier = Modifier.fillMaxWidth().padding(6.dp)) {
        Box {
            Column(Modifier.padding(12.dp).fillMaxWidth(), horizontalAlignment = Alignment.CenterHorizontally) {
                ItemImage(item, Modifier.size(72.dp))
                Text(item.name, style = MaterialTheme.typography.titleSmall)
                // Copied to a local val so the null checks below can smart-cast it.
                val price = item.priceInPens
                Text(
                    when {
                        // When there is no pen price, the ruble price is shown instead, and it is
                        // never coloured as unaffordable.
                        price != null -> "$price ручек"
                        else -> "${item.priceInRubles} ₽"
                    },
                    color = if (price != null && price > userPens && !item.isPurchased)
                        MaterialTheme.colorScheme.error
                    else
                        MaterialTheme.colorScheme.onSurface
                )
            }
            // The Box stacks its children, so this badge is drawn over the column. The badge is
            // aligned to the top end and sits on a circle background.
            if (item.isPurchased) {
                Box(Modifier.align(Alignment.TopEnd).padding(4.dp).background(Color(0xFF43A047), CircleShape)) {
                    purchasedBadge()
                }
            }
        }
    }
}
