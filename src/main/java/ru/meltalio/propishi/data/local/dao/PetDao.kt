/*
 * Reads the pets table as an unordered Flow of every pet or as a one-shot lookup by string id that
 * returns null when absent. insertPets aborts on a duplicate id.
 */
package ru.meltalio.propishi.data.local.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import kotlinx.coroutines.flow.Flow
import ru.meltalio.propishi.data.local.entity.PetEntity

@Dao
interface PetDao {
    @Query("SELECT * FROM pets")
    fun getAllPets(): Flow<List<PetEntity>>

    @Query("SELECT * FROM pets WHERE id = :petId")
    suspend fun getPetById(petId: String): PetEntity?

    @Insert
    suspend fun insertPets(pets: List<PetEntity>)
}
