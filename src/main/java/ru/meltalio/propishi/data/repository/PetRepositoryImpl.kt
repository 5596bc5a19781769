package ru.meltalio.propishi.data.repository

import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import ru.meltalio.propishi.data.local.dao.PetDao
import ru.meltalio.propishi.data.mapper.toDomain
import ru.meltalio.propishi.domain.model.Pet
import ru.meltalio.propishi.domain.repository.PetRepository

class PetRepositoryImpl @Inject constructor(
    private val petDao: PetDao
) : PetRepository {

    /**
     * Every list the DAO emits is re-mapped to domain models, so changes reach collectors.
     */
    override fun getAllPets(): Flow<List<Pet>> = petDao.getAllPets().map { entities ->
        entities.map { it.toDomain() }
    }

    /**
     * Returns null when no pet matches petId.
     */
    override suspend fun getPetById(petId: String): Pet? =
        petDao.getPetById(petId)?.toDomain()
}
