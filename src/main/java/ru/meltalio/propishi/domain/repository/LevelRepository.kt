/*
 * Contract for levels: a nullable suspend lookup by id, a Flow of all levels, and completion and
 * unlock updates.
 */
package ru.meltalio.propishi.domain.repository

import kotlinx.coroutines.flow.Flow
import ru.meltalio.propishi.domain.model.Level

interface LevelRepository {
    suspend fun getLevelById(levelId: Int): Level?
    fun getAllLevels(): Flow<List<Level>>
    suspend fun completeLevel(levelId: Int, score: Int, stars: Int)
    suspend fun unlockLevel(levelId: Int)
}
