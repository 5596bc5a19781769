/*
 * Tracks the user's pen currency and drives two timed hint flags for the main screen. A coroutine
 * started on construction copies pensCurrency from each progress emission into a state flow, using
 * 0 when progress is null. showLevelCompletionHints launches a separate coroutine that turns the
 * hint flags on and off between delays. Calls for level ids other than 1 and 2 change nothing.
 */
package ru.meltalio.propishi.presentation.main

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import ru.meltalio.propishi.domain.repository.UserProgressRepository

class MainViewModel @Inject constructor(
    private val userProgressRepository: UserProgressRepository
) : ViewModel() {

    private val _pensCurrency = MutableStateFlow(0)
    val pensCurrency: StateFlow<Int> = _pensCurrency.asStateFlow()

    // Флаг для показа подсказки у счётчика ручек
    private val _showPenCounterHint = MutableStateFlow(false)
    val showPenCounterHint: StateFlow<Boolean> = _showPenCounterHint.asStateFlow()

    // Флаг для показа подсказки у вкладки магазина
    private val _showShopTabHint = MutableStateFlow(false)
    val showShopTabHint: StateFlow<Boolean> = _showShopTabHint.asStateFlow()

    init {
        observeUserProgress()
    }

    private fun observeUserProgress() {
        viewModelScope.launch {
            userProgressRepository.getUserProgress().collect { progress ->
                _pensCurrency.value = progress?.pensCurrency ?: 0
            }
        }
    }

    /**
     * Each call runs in its own coroutine in viewModelScope. For level 2 the sequence lasts 1500 +
     * 300 + 1000 = 2800 ms.
     */
    fun showLevelCompletionHints(levelId: Int) {
        viewModelScope.launch {
            when (levelId) {
                1 -> {
                    _showPenCounterHint.value = true
                    delay(1500)
                    _showPenCounterHint.value = false
                }
                2 -> {
                    _showPenCounterHint.value = true
                    delay(1500)
                    _showPenCounterHint.value = false

                    // Через 300 мс показываем подсказку у вкладки магазина
                    delay(300)
                    // Within one call, the shop hint appears only after the pen hint has been
                    // hidden, so the two never overlap.
                    _showShopTabHint.value = true
                    delay(1000)
                    _showShopTabHint.value = false
                }
            }
        }
    }
}
