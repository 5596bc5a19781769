/*
 * Shows the pet's home. It collects the HomeViewModel flows, works out which owned items are
 * equipped and groups them by decoration slot. It then draws the home picture with those items
 * placed around the pet, the three action buttons, an optional hint card, one card per slot for
 * putting things on and taking them off, and buttons to switch pet. Every change goes back through
 * a view model call; the screen keeps no state of its own except the scroll position.
 */
package ru.meltalio.propishi.presentation.home

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import ru.meltalio.propishi.R
import ru.meltalio.propishi.domain.model.HomeType
import ru.meltalio.propishi.domain.model.PetColorTheme
import ru.meltalio.propishi.domain.model.ShopItem
import ru.meltalio.propishi.presentation.components.ItemImage
import ru.meltalio.propishi.presentation.components.PetImage

/**
 * The decoration slots and the subcategories of the things that fit each.
 */
private val decorationSlots = listOf(
    R.string.home_slot_hat to listOf("hat"),
    R.string.home_slot_accessory to listOf("scarf", "glasses"),
    R.string.home_slot_carpet to listOf("carpet")
)

@Composable
fun HomeScreen(viewModel: HomeViewModel = hiltViewModel()) {
    val pet by viewModel.selectedPet.collectAsState()
    val equippedItems by viewModel.equippedItems.collectAsState()
    val ownedItems by viewModel.ownedItems.collectAsState()
    val allPets by viewModel.allPets.collectAsState()
    val isPetting by viewModel.isPetting.collectAsState()
    val showToy by viewModel.showToy.collectAsState()
    val isCleaning by viewModel.isCleaning.collectAsState()
    val showHint by viewModel.showDecorationSlotHint.collectAsState()
    // An owned item counts as equipped when its id is among the values of equippedItems; the map's
    // keys aren't used here. An id that is equipped but not owned is never drawn.
    val equipped = ownedItems.filter { it.id in equippedItems.values }
    // Everything each slot wears, read both by the home picture and by the slot list.
    val worn = decorationSlots.associate { (label, subcategories) ->
        label to equipped.filter { it.subcategory in subcategories }
    }
    // Equipped items whose subcategory is none of hat, scarf, glasses or carpet fall into no slot
    // and are drawn in a row at the bottom of the picture.
    val wornElsewhere = equipped - worn.values.flatten().toSet()

    // Runs once on first composition and again whenever the owned or equipped items change.
    LaunchedEffect(ownedItems, equippedItems) { viewModel.checkAndShowDecorationHint() }

    Column(Modifier.verticalScroll(rememberScrollState()).padding(16.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
        // With no selected pet the home picture is left out, but the actions, slots and pet list
        // still show.
        pet?.let { pet ->
            Box(
                Modifier.fillMaxWidth().heightIn(min = 260.dp).background(homeColor(pet.colorTheme), MaterialTheme.shapes.large),
                contentAlignment = Alignment.Center
            ) {
                Text(homeName(pet.homeType), Modifier.align(Alignment.TopStart).padding(12.dp))
                Column(Modifier.padding(top = 40.dp, bottom = 12.dp), horizontalAlignment = Alignment.CenterHorizontally) {
                    // getValue can't throw here: worn has a key for every entry of
                    // decorationSlots, and that includes these three labels.
                    worn.getValue(R.string.home_slot_hat).forEach { ItemImage(it, Modifier.size(48.dp)) }
                    // The pet grows from 120 to 140 dp for as long as isPetting stays true.
                    PetImage(pet, Modifier.size(if (isPetting) 140.dp else 120.dp))
                    Row { worn.getValue(R.string.home_slot_accessory).forEach { ItemImage(it, Modifier.size(40.dp)) } }
                    Text(pet.name, style = MaterialTheme.typography.titleMedium)
                    // The petting, toy and cleaning lines are independent, so more than one can
                    // show at once.
                    if (isPetting) Text("${pet.name} радуется!")
                    if (showToy) Text("Играем с игрушкой!")
                    if (isCleaning) Text("Наводим порядок…")
                    worn.getValue(R.string.home_slot_carpet).forEach { ItemImage(it, Modifier.size(180.dp, 48.dp)) }
                    Row { wornElsewhere.forEach { ItemImage(it, Modifier.size(40.dp)) } }
                }
            }
        }
        Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceEvenly) {
            Button(onClick = viewModel::petThePet) { Text(stringResource(R.string.home_pet_action)) }
            Button(onClick = viewModel::playWithToy) { Text(stringResource(R.string.home_toy_action)) }
            Button(onClick = viewModel::cleanRoom) { Text(stringResource(R.string.home_clean_action)) }
        }

        // The hint card shows only while the view model's flag is set, and its button asks the
        // view model to clear it.
        if (showHint) {
            Card {
                Text("Надень покупки: выбери их в украшениях ниже!", Modifier.padding(12.dp))
                TextButton(onClick = viewModel::hideDecorationHint) { Text(stringResource(R.string.understood)) }
            }
        }

        Text(stringResource(R.string.home_decorations), style = MaterialTheme.typography.titleLarge)
        // Each card gets what its slot wears and every owned item that fits it. A fitting item's
        // subcategory matched one of the slot's names, so it isn't null and the !! in onEquip
        // holds.
        decorationSlots.forEach { (label, subcategories) ->
            DecorationSlot(
                label = stringResource(label),
                worn = worn.getValue(label),
                fitting = ownedItems.filter { it.subcategory in subcategories },
                onEquip = { viewModel.equipItem(it.id, it.subcategory!!) },
                onUnequip = { viewModel.unequipItem(it.id) }
            )
        }

        Text("Сменить питомца", style = MaterialTheme.typography.titleLarge)
        Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
            // The current pet's button is disabled; if no pet is selected, every button is
            // enabled.
            allPets.forEach { other ->
                OutlinedButton(onClick = { viewModel.changePet(other.id) }, enabled = other.id != pet?.id) {
                    Text(other.name)
                }
            }
        }
    }
}

/**
 * One slot's card: the label with each worn item and its unequip button, or an empty marker, then
 * an equip button for each fitting item not yet worn.
 */
@Composable
private fun DecorationSlot(
    label: String,
    worn: List<ShopItem>,
    fitting: List<ShopItem>,
    onEquip: (ShopItem) -> Unit,
    onUnequip: (ShopItem) -> Unit
) {
    Card(Modifier.fillMaxWidth()) {
        Column(Modifier.padding(12.dp)) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text("$label: ", style = MaterialTheme.typography.titleMedium)
                Column(Modifier.weight(1f)) {
                    // The empty marker and each worn name carry the tag slot_ plus the localized
                    // label, so tests find a slot by its label. With several worn items, the same
                    // tag appears more than once.
                    if (worn.isEmpty()) Text("пусто", Modifier.testTag("slot_$label"))
                    worn.forEach { item ->
                        Row(verticalAlignment = Alignment.CenterVertically) {
                            Text(item.name, Modifier.weight(1f).testTag("slot_$label"))
                            TextButton(onClick = { onUnequip(item) }) { Text("Снять") }
                        }
                    }
                }
            }
            // Only the fitting items that aren't already worn are offered.
            fitting.filter { it !in worn }.forEach { item ->
                TextButton(onClick = { onEquip(item) }) { Text("Надеть: ${item.name}") }
            }
        }
    }
}

/**
 * The when has no else branch, so adding a PetColorTheme value won't compile until it gets a
 * colour here.
 */
private fun homeColor(theme: PetColorTheme) = when (theme) {
    PetColorTheme.BLUE_PURPLE -> Color(0xFFD1C4E9)
    PetColorTheme.PEACH_MINT -> Color(0xFFFFE0B2)
    PetColorTheme.SAND_GREEN -> Color(0xFFDCEDC8)
}

/**
 * As with homeColor, a new HomeType value must get a name here before the code compiles.
 */
private fun homeName(type: HomeType) = when (type) {
    HomeType.LIBRARY -> "Библиотека"
    HomeType.WORKSHOP -> "Мастерская"
    HomeType.BURROW -> "Норка"
}
