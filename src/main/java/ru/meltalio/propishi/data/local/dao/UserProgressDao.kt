/*
 * Works on a single progress row whose user_id is 0, and every query except clearProgress filters
 * on that id. Reads come either as a Flow that re-emits on changes or as a one-shot suspend call.
 * insertUserProgress replaces an existing row, and the pen and level updates change columns in
 * place in SQL.
 */
package ru.meltalio.propishi.data.local.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import kotlinx.coroutines.flow.Flow
import ru.meltalio.propishi.data.local.entity.UserProgressEntity

@Dao
interface UserProgressDao {
    @Query("SELECT * FROM user_progress WHERE user_id = 0")
    fun getUserProgress(): Flow<UserProgressEntity?>

    @Query("SELECT * FROM user_progress WHERE user_id = 0")
    suspend fun getUserProgressSync(): UserProgressEntity?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertUserProgress(progress: UserProgressEntity)

    @Update
    suspend fun updateUserProgress(progress: UserProgressEntity)

    @Query("UPDATE user_progress SET pens = pens + :amount WHERE user_id = 0")
    suspend fun addPens(amount: Int)

    /**
     * If pens is below amount, no row matches and the balance stays the same. The Unit return
     * tells the caller nothing about which case happened.
     */
    @Query("UPDATE user_progress SET pens = pens - :amount WHERE user_id = 0 AND pens >= :amount")
    suspend fun subtractPens(amount: Int)

    /**
     * Only ever raises current_level. With current_level at 3, unlockLevel(2) changes nothing and
     * unlockLevel(5) sets it to 5.
     */
    @Query("UPDATE user_progress SET current_level = :level WHERE user_id = 0 AND current_level < :level")
    suspend fun unlockLevel(level: Int)

    @Query("UPDATE user_progress SET is_first_victory_bonus_received = 1 WHERE user_id = 0")
    suspend fun markFirstVictoryBonusReceived()

    @Query("UPDATE user_progress SET selected_pet_id = :petId WHERE user_id = 0")
    suspend fun selectPet(petId: String)

    @Query("DELETE FROM user_progress")
    suspend fun clearProgress()
}
