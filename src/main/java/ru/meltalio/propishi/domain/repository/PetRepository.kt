/*
 * Pet access: a nullable suspend lookup by string id, plus a Flow of all pets.
 */
package ru.meltalio.propishi.domain.repository

import kotlinx.coroutines.flow.Flow
import ru.meltalio.propishi.domain.model.Pet

interface PetRepository {
    suspend fun getPetById(petId: String): Pet?
    fun getAllPets(): Flow<List<Pet>>
}
