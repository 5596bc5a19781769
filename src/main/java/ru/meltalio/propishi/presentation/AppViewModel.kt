package ru.meltalio.propishi.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import javax.inject.Inject
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import ru.meltalio.propishi.domain.repository.UserProgressRepository

/**
 * Decides the start screen: null until the stored progress is read, then whether onboarding is
 * done.
 */
class AppViewModel @Inject constructor(
    private val userProgressRepository: UserProgressRepository
) : ViewModel() {

    val hasCompletedOnboarding: StateFlow<Boolean?> = userProgressRepository.getUserProgress()
        .map { it?.hasCompletedOnboarding }
        .stateIn(viewModelScope, SharingStarted.Eagerly, null)

    fun initializeProgress() {
        viewModelScope.launch {
            userProgressRepository.initializeProgressIfNeeded()
        }
    }

    /**
     * Clears the progress: with onboarding undone the app starts over at Welcome.
     */
    fun resetProgress() {
        viewModelScope.launch {
            userProgressRepository.clearProgress()
        }
    }
}
