/*
 * Provides a white check-circle icon with a spoken content description, used to mark items that
 * are already bought.
 */
package ru.meltalio.propishi.presentation.shop

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/**
 * Size is applied before padding, so the icon takes a 32dp box and draws in the 20dp left inside
 * it.
 */
internal val purchasedBadge: @Composable () -> Unit = {
    Icon(
        imageVector = Icons.Default.CheckCircle,
        contentDescription = "Куплено",
        tint = Color.White,
        modifier = Modifier
            .size(32.dp)
            .padding(6.dp)
    )
}
