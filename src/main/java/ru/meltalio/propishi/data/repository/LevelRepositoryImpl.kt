package ru.meltalio.propishi.data.repository

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

import ru.meltalio.propishi.data.local.dao.LevelDao
import ru.meltalio.propishi.data.mapper.toDomain
import ru.meltalio.propishi.domain.model.Level
import ru.meltalio.propishi.domain.repository.LevelRepository

/**
 * Реализация LevelRepository через Room DAO.
 */
class LevelRepositoryImpl @Inject constructor(
    private val levelDao: LevelDao
) : LevelRepository {

    /**
     * Each list the DAO flow emits is mapped in full, element by element, into domain levels.
     */
    override fun getAllLevels(): Flow<List<Level>> = levelDao.getAllLevels()
        .map { entities -> entities.map { it.toDomain() } }

    /**
     * Yields null when the DAO returns no entity for the id.
     */
    override suspend fun getLevelById(levelId: Int): Level? = levelDao.getLevelById(levelId)?.toDomain()

    override suspend fun completeLevel(levelId: Int, score: Int, stars: Int) {
        levelDao.completeLevel(levelId, score, stars)
    }

    override suspend fun unlockLevel(levelId: Int) {
        levelDao.unlockLevel(levelId)
    }
}
