/*
 * Reads and updates the levels table. It offers a Flow of all levels in id order, a one-shot
 * lookup that returns null for an unknown id, and targeted UPDATEs that unlock a level or record
 * its completion without loading the row.
 */
package ru.meltalio.propishi.data.local.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import kotlinx.coroutines.flow.Flow
import ru.meltalio.propishi.data.local.entity.LevelEntity

@Dao
interface LevelDao {
    @Query("SELECT * FROM levels ORDER BY level_id ASC")
    fun getAllLevels(): Flow<List<LevelEntity>>

    @Query("SELECT * FROM levels WHERE level_id = :levelId")
    suspend fun getLevelById(levelId: Int): LevelEntity?

    @Update
    suspend fun updateLevel(level: LevelEntity)

    @Query("UPDATE levels SET is_locked = 0 WHERE level_id = :levelId")
    suspend fun unlockLevel(levelId: Int)

    /**
     * Overwrites best_score and best_stars with the given values, even when they are lower than
     * the stored ones.
     */
    @Query("UPDATE levels SET is_completed = 1, best_score = :score, best_stars = :stars WHERE level_id = :levelId")
    suspend fun completeLevel(levelId: Int, score: Int, stars: Int)

    @Insert
    suspend fun insertLevels(levels: List<LevelEntity>)
}
