/*
 * Exposes the level list and the highest unlocked level as read-only state flows. Construction
 * launches two coroutines in viewModelScope, each collecting a repository flow and copying every
 * emission into private mutable state until the view model is cleared. Before the first emissions
 * arrive, levels is empty and the unlocked level is 1.
 */
package ru.meltalio.propishi.presentation.lessons

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import ru.meltalio.propishi.domain.model.Level
import ru.meltalio.propishi.domain.repository.LevelRepository
import ru.meltalio.propishi.domain.repository.UserProgressRepository

class LessonsViewModel @Inject constructor(
    private val levelRepository: LevelRepository,
    private val userProgressRepository: UserProgressRepository
) : ViewModel() {

    private val _levels = MutableStateFlow<List<Level>>(emptyList())
    val levels: StateFlow<List<Level>> = _levels.asStateFlow()

    private val _highestUnlockedLevel = MutableStateFlow(1)
    val highestUnlockedLevel: StateFlow<Int> = _highestUnlockedLevel.asStateFlow()

    init {
        loadLevels()
        observeUserProgress()
    }

    private fun loadLevels() {
        viewModelScope.launch {
            // Each emitted list replaces the previous one as a whole.
            levelRepository.getAllLevels().collect { levelList ->
                _levels.value = levelList
            }
        }
    }

    private fun observeUserProgress() {
        viewModelScope.launch {
            // A null progress yields 1, the same as the starting value.
            userProgressRepository.getUserProgress().collect { progress ->
                _highestUnlockedLevel.value = progress?.currentLevel ?: 1
            }
        }
    }
}
