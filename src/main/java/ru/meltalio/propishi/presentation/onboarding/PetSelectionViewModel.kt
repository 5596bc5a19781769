/*
 * Exposes the pet list from PetRepository as a StateFlow and records the chosen pet through
 * UserProgressRepository. Loading starts in init, so pets stays empty until the repository first
 * emits. Both calls run in viewModelScope and stop when the ViewModel is cleared.
 */
package ru.meltalio.propishi.presentation.onboarding

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

import ru.meltalio.propishi.domain.model.Pet
import ru.meltalio.propishi.domain.repository.PetRepository
import ru.meltalio.propishi.domain.repository.UserProgressRepository

@HiltViewModel
class PetSelectionViewModel @Inject constructor(
    private val petRepository: PetRepository,
    private val userProgressRepository: UserProgressRepository
) : ViewModel() {

    private val _pets = MutableStateFlow<List<Pet>>(emptyList())
    val pets: StateFlow<List<Pet>> = _pets.asStateFlow()

    init {
        loadPets()
    }

    private fun loadPets() {
        viewModelScope.launch {
            // collect keeps running for the ViewModel's lifetime, so each new list the repository
            // emits replaces the previous one.
            petRepository.getAllPets().collect { petList ->
                _pets.value = petList
            }
        }
    }

    fun selectPet(petId: String) {
        viewModelScope.launch {
            userProgressRepository.selectPet(petId)
        }
    }
}
