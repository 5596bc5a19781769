/*
 * Shows the pen balance, a tab row of shop categories and a two-column grid of the current
 * category's items. It also shows whichever dialog the local flags call for. Category, items,
 * pens, pet and preview all come from ShopViewModel. The selected item and the three dialog flags
 * are held here and handed to the grid cells. Nothing in this function sets a flag to true, so
 * taps in the cells are what open dialogs. Each dialog clears its own flag on close, while
 * purchase, premium purchase and equip go back to the view model.
 */
package ru.meltalio.propishi.presentation.shop

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import ru.meltalio.propishi.R
import ru.meltalio.propishi.domain.model.ShopCategory
import ru.meltalio.propishi.domain.model.ShopItem
import ru.meltalio.propishi.presentation.components.ItemImage
import ru.meltalio.propishi.presentation.components.ParentalGate
import ru.meltalio.propishi.presentation.components.PetImage

/**
 * Category tabs over a grid of the category's items; the premium bundle spans a whole row. A tap
 * opens try-on for an owned item, the parental gate for a premium one and the purchase dialog for
 * the rest.
 */
@Composable
fun ShopScreen(viewModel: ShopViewModel = hiltViewModel()) {
    val selectedCategory = viewModel.selectedCategory.collectAsState()
    val shopItems = viewModel.shopItems.collectAsState()
    val userPens = viewModel.userPens.collectAsState()
    // Not cleared when a dialog closes. The next tap replaces it.
    val selectedItem = remember { mutableStateOf<ShopItem?>(null) }
    val showTryOnDialog = remember { mutableStateOf(false) }
    val showParentalGate = remember { mutableStateOf(false) }
    val showPurchaseDialog = remember { mutableStateOf(false) }

    Column {
        Text("Ручек: ${userPens.value}", Modifier.padding(16.dp), style = MaterialTheme.typography.titleMedium)
        // The tab index uses the category's ordinal, and the tabs are drawn in the order of
        // ShopCategory.entries. This keeps the highlighted tab and the tab order in step.
        TabRow(selectedTabIndex = selectedCategory.value.ordinal) {
            ShopCategory.entries.forEach { category ->
                Tab(
                    selected = selectedCategory.value == category,
                    onClick = SelectCategoryAction(viewModel, category),
                    text = { ShopCategoryLabel(category, selectedCategory)() }
                )
            }
        }
        val items = shopItems.value
        // The cells get the mutable states, so a state they set triggers the dialog code after the
        // grid.
        val gridItem = ShopGridItem(items, selectedItem, showTryOnDialog, showParentalGate, showPurchaseDialog, userPens)
        // Two fixed columns, so scope.maxLineSpan in the span lambda is 2.
        LazyVerticalGrid(columns = GridCells.Fixed(2), modifier = Modifier.padding(8.dp)) {
            items(
                count = items.size,
                key = ShopItemsKey({ it.id }, items),
                span = ShopItemsSpan({ scope, item -> GridItemSpan(if (item.isPremium) scope.maxLineSpan else 1) }, items),
                contentType = ShopItemsContentType(NullContentType, items),
                itemContent = { index -> with(gridItem) { invoke(index) } }
            )
        }
    }

    // Returns only after the grid is emitted, so the grid always shows. The dialogs need an item,
    // so none appear until one is selected.
    val item = selectedItem.value ?: return
    // Only lowers the given flag. The selected item stays set.
    val close = { state: MutableState<Boolean> -> state.value = false }
    when {
        showPurchaseDialog.value -> {
            // An item with no pen price gets 0, and that 0 is both the price shown and the price
            // passed to purchaseItem.
            val price = item.priceInPens ?: 0
            AlertDialog(
                onDismissRequest = { close(showPurchaseDialog) },
                title = { Text(item.name) },
                text = {
                    Column(horizontalAlignment = Alignment.CenterHorizontally) {
                        ItemImage(item, Modifier.size(96.dp))
                        Text("Цена: $price ручек")
                        // For example, with 10 pens and a price of 12 the warning shows. The Buy
                        // button stays enabled either way.
                        if (userPens.value < price) {
                            Text(stringResource(R.string.shop_not_enough_pens), color = MaterialTheme.colorScheme.error)
                        }
                    }
                },
                confirmButton = {
                    TextButton(onClick = {
                        viewModel.purchaseItem(item.id, price)
                        close(showPurchaseDialog)
                    }) { Text(stringResource(R.string.buy)) }
                },
                dismissButton = { TextButton(onClick = { close(showPurchaseDialog) }) { Text("Отмена") } }
            )
        }
        // Passing the gate buys the item by id alone, with no pen price.
        showParentalGate.value -> ParentalGate(
            title = stringResource(R.string.shop_parent_shelf),
            onPassed = {
                viewModel.purchasePremiumItem(item.id)
                close(showParentalGate)
            },
            onDismiss = { close(showParentalGate) }
        )
        // The preview is cleared before the flag, so the next try-on does not start with the
        // previous item.
        showTryOnDialog.value -> TryOnDialog(viewModel, item, onClose = {
            viewModel.setPreviewItem(null)
            close(showTryOnDialog)
        })
    }
}

/**
 * Previews an item on the selected pet, with the item drawn over the pet, and lets the child equip
 * it.
 */
@Composable
private fun TryOnDialog(viewModel: ShopViewModel, item: ShopItem, onClose: () -> Unit) {
    // Can be null, and then only the item picture is drawn.
    val pet = viewModel.selectedPet.collectAsState().value
    val preview = viewModel.previewItem.collectAsState().value
    // Keyed on the item, so the preview is set again if a different item comes in while the dialog
    // is open. The first frame may still show the previous preview value.
    LaunchedEffect(item) { viewModel.setPreviewItem(item) }
    AlertDialog(
        onDismissRequest = onClose,
        title = { Text(stringResource(R.string.try_on)) },
        text = {
            Box(contentAlignment = Alignment.TopCenter) {
                // The pet is pushed 32dp down, so the smaller item picture, drawn afterwards at
                // the top centre, lands above it and overlaps its top.
                pet?.let { PetImage(it, Modifier.padding(top = 32.dp).size(140.dp)) }
                preview?.let { ItemImage(it, Modifier.size(56.dp)) }
            }
        },
        confirmButton = {
            TextButton(onClick = {
                viewModel.equipItem(item.id)
                onClose()
            }) { Text("Надеть") }
        },
        dismissButton = { TextButton(onClick = onClose) { Text("Отмена") } }
    )
}
