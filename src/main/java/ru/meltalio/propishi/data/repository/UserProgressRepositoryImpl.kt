package ru.meltalio.propishi.data.repository

import javax.inject.Inject
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext
import ru.meltalio.propishi.data.local.dao.UserProgressDao
import ru.meltalio.propishi.data.local.entity.UserProgressEntity
import ru.meltalio.propishi.data.mapper.toDomain
import ru.meltalio.propishi.domain.model.UserProgress
import ru.meltalio.propishi.domain.repository.UserProgressRepository

/**
 * Реализация репозитория прогресса пользователя
 */
class UserProgressRepositoryImpl @Inject constructor(
    private val userProgressDao: UserProgressDao
) : UserProgressRepository {
    
    override fun getUserProgress(): Flow<UserProgress?> {
        // An absent row is emitted as null rather than skipped.
        return userProgressDao.getUserProgress().map { it?.toDomain() }
    }
    
    /**
     * Choosing a pet completes onboarding, so the next start opens Main. Both writes land even when
     * the caller's scope ends in between, as the pet screen's does when it closes.
     */
    override suspend fun selectPet(petId: String) {
        withContext(NonCancellable) {
            userProgressDao.selectPet(petId)
            userProgressDao.getUserProgressSync()?.let {
                userProgressDao.updateUserProgress(it.copy(hasCompletedOnboarding = true))
            }
        }
    }
    
    override suspend fun addPens(amount: Int) {
        userProgressDao.addPens(amount)
    }
    
    override suspend fun subtractPens(amount: Int) {
        userProgressDao.subtractPens(amount)
    }
    
    override suspend fun unlockLevel(level: Int) {
        userProgressDao.unlockLevel(level)
    }
    
    override suspend fun applyFirstVictoryBonus(): Boolean {
        val progress = userProgressDao.getUserProgressSync()
        // A missing row gives null, not false, so no bonus is granted until progress exists. Once
        // the flag is set, later calls return false.
        if (progress?.firstVictoryBonusReceived == false) {
            userProgressDao.addPens(5) // Первая победа даёт 5 ручек
            userProgressDao.markFirstVictoryBonusReceived()
            return true
        }
        return false
    }
    
    /**
     * Clearing is followed by re-initialization, so a default row exists again after this call.
     */
    override suspend fun clearProgress() {
        userProgressDao.clearProgress()
        // Сразу создаем новый прогресс по умолчанию
        initializeProgressIfNeeded()
    }
    
    override suspend fun initializeProgressIfNeeded() {
        val existing = userProgressDao.getUserProgressSync()
        
        // Inserts only when no row exists, so existing progress is never overwritten.
        if (existing == null) {
            // Создаем прогресс по умолчанию
            userProgressDao.insertUserProgress(UserProgressEntity())
        }
    }
}
