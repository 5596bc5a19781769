/*
 * Contract for user progress: a Flow of nullable progress, plus suspend updates for pens, level
 * unlocks, pet selection, clearing and a Boolean-reporting first-victory bonus.
 */
package ru.meltalio.propishi.domain.repository

import kotlinx.coroutines.flow.Flow
import ru.meltalio.propishi.domain.model.UserProgress

interface UserProgressRepository {
    fun getUserProgress(): Flow<UserProgress?>
    suspend fun initializeProgressIfNeeded()
    suspend fun addPens(amount: Int)
    suspend fun subtractPens(amount: Int)
    suspend fun unlockLevel(level: Int)
    suspend fun selectPet(petId: String)
    suspend fun clearProgress()
    suspend fun applyFirstVictoryBonus(): Boolean

}
