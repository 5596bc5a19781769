package ru.meltalio.propishi.presentation.shop

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.text.font.FontWeight
import ru.meltalio.propishi.domain.model.ShopCategory

/**
 * Category tab label, called as label(): the Compose compiler transforms no class that implements
 * a composable function type. It reads selectedCategory.value during composition, so it recomposes
 * when the selection changes.
 */
internal class ShopCategoryLabel(
    private val category: ShopCategory,
    private val selectedCategory: State<ShopCategory>
) {
    @Composable
    operator fun invoke() {
        Text(
            text = when (category) {
                ShopCategory.CLOTHES -> "Одежда"
                ShopCategory.HOME -> "Дом"
                ShopCategory.TOYS -> "Игрушки"
            },
            fontWeight = if (selectedCategory.value == category)
                FontWeight.Bold
            else
                FontWeight.Normal,
            style = MaterialTheme.typography.titleMedium
        )
    }
}
