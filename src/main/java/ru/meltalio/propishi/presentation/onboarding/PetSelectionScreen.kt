/*
 * Lets the child page through the pets and pick one before continuing onboarding. The pet list
 * comes from PetSelectionViewModel as a flow, and the pager is built over it. The choice lives
 * only in this composable until the Continue button hands its id to the view model and then calls
 * onContinue. Each page's select button is drawn as filled or outlined, depending on whether that
 * page's pet is the chosen one.
 */
package ru.meltalio.propishi.presentation.onboarding

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawingPadding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import ru.meltalio.propishi.R
import ru.meltalio.propishi.domain.model.Pet
import ru.meltalio.propishi.presentation.components.PetImage

/**
 * One page a pet. Choosing a pet only marks it here; continuing stores it and leaves, and does
 * nothing while no pet is chosen.
 */
@Composable
fun PetSelectionScreen(
    onContinue: () -> Unit,
    viewModel: PetSelectionViewModel = hiltViewModel()
) {
    // Collected as State, and read through .value both in the page-count lambda and inside each
    // page, so the pager follows the list as it loads.
    val pets = viewModel.pets.collectAsState()
    // Held in composition rather than in the view model, so nothing is saved until Continue is
    // pressed.
    val selectedPet = remember { mutableStateOf<Pet?>(null) }
    // The page count is read from the same list that the pages index into, so page stays within
    // bounds. While the list is empty the pager has zero pages and draws none.
    val pagerState = rememberPagerState { pets.value.size }

    Column(
        modifier = Modifier.fillMaxSize().safeDrawingPadding().padding(24.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text("Выбери друга", style = MaterialTheme.typography.headlineMedium)
        // weight(1f) gives the pager all the height left between the heading and the Continue
        // button.
        HorizontalPager(state = pagerState, modifier = Modifier.weight(1f)) { page ->
            val pet = pets.value[page]
            Column(
                modifier = Modifier.fillMaxSize().padding(16.dp),
                verticalArrangement = Arrangement.spacedBy(8.dp, Alignment.CenterVertically),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                PetImage(pet, Modifier.size(160.dp))
                Text(pet.name, style = MaterialTheme.typography.headlineSmall)
                Text("${pet.trait1} · ${pet.trait2}", style = MaterialTheme.typography.titleMedium)
                Text("«${pet.phrase}»", style = MaterialTheme.typography.bodyLarge)
                Text(pet.onboardingText, textAlign = TextAlign.Center)
                // Each pet's select button gets its own tag, built from the pet id, so tests can
                // tap a specific pet.
                val select = Modifier.testTag("select_${pet.id}")
                // The pets are compared with Pet's equals. Both branches pass the same click
                // handler, so only the button style shows which pet is chosen.
                if (selectedPet.value == pet) {
                    Button(onClick = SelectPetAtPage(page, pets, selectedPet), modifier = select) {
                        Text("✓ " + stringResource(R.string.select))
                    }
                } else {
                    OutlinedButton(onClick = SelectPetAtPage(page, pets, selectedPet), modifier = select) {
                        Text(stringResource(R.string.select))
                    }
                }
            }
        }
        // The button stays enabled even with nothing chosen. selectPet runs before onContinue, so
        // the id reaches the view model before the caller navigates away.
        Button(
            onClick = {
                selectedPet.value?.let {
                    viewModel.selectPet(it.id)
                    onContinue()
                }
            },
            modifier = Modifier.fillMaxWidth()
        ) {
            Text(stringResource(R.string.next))
        }
    }
}
