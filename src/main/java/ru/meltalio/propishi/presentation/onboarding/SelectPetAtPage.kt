/*
 * Turns a pager page index into a no-argument callback. When invoked, it copies the pet at that
 * index into the shared selection state.
 */
package ru.meltalio.propishi.presentation.onboarding

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

import ru.meltalio.propishi.domain.model.Pet

internal class SelectPetAtPage(
    private val page: Int,
    private val pets: State<List<Pet>>,
    private val selectedPet: MutableState<Pet?>,
) : () -> Unit {

    override fun invoke() {
        selectedPet.value = pets.value[page]
    }
}
