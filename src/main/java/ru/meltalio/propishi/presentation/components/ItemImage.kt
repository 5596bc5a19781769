/*
 * Draws a shop item as an image whose drawable is looked up by name at runtime.
 */
package ru.meltalio.propishi.presentation.components

import android.annotation.SuppressLint
import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import ru.meltalio.propishi.R
import ru.meltalio.propishi.domain.model.ShopItem

/**
 * The drawable named by the item's imageResourceName; an item without one shows the app's icon.
 */
@SuppressLint("DiscouragedApi")
@Composable
fun ItemImage(item: ShopItem, modifier: Modifier = Modifier) {
    val context = LocalContext.current
    // getIdentifier returns 0 when no drawable has that name, for example a misspelled name, and
    // that is the case that falls back below.
    val resId = context.resources.getIdentifier(item.imageResourceName, "drawable", context.packageName)
    // The item's name doubles as the accessibility description.
    Image(
        painter = painterResource(if (resId != 0) resId else R.drawable.icon),
        contentDescription = item.name,
        modifier = modifier
    )
}
