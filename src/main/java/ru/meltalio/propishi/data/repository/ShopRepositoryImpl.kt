/*
 * Joins shop items with the inventory to build the domain shop catalogue, and handles buying,
 * equipping and unequipping items. Both catalogue flows combine two DAO flows and rebuild the
 * whole list whenever either one emits. Each item's purchased and equipped flags come from its
 * inventory row. A purchase checks the pens balance, subtracts the cost and records an inventory
 * row, and it reports the outcome through Result.
 */
package ru.meltalio.propishi.data.repository

import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import ru.meltalio.propishi.data.local.dao.ShopDao
import ru.meltalio.propishi.data.local.dao.UserProgressDao
import ru.meltalio.propishi.data.local.entity.InventoryEntity
import ru.meltalio.propishi.data.mapper.toDomain
import ru.meltalio.propishi.domain.model.ShopCategory
import ru.meltalio.propishi.domain.model.ShopItem
import ru.meltalio.propishi.domain.repository.ShopRepository

class ShopRepositoryImpl @Inject constructor(
    private val shopDao: ShopDao,
    private val userProgressDao: UserProgressDao
) : ShopRepository {

    override fun getAllShopItems(): Flow<List<ShopItem>> {
        return combine(shopDao.getAllShopItems(), shopDao.getInventory()) { items, inventory ->
            items.map { item ->
                val owned = inventory.find { it.itemId == item.id }
                item.toDomain(isPurchased = owned?.isPurchased == true, isEquipped = owned?.isEquipped == true)
            }
        }
    }

    override fun getItemsByCategory(category: ShopCategory): Flow<List<ShopItem>> {
        // The DAO is queried with the enum constant's name in lowercase, so a constant ABC is
        // looked up as "abc".
        return combine(
            shopDao.getItemsByCategory(category.name.lowercase()),
            shopDao.getInventory()
        ) { items, inventory ->
            items.map { item ->
                val owned = inventory.find { it.itemId == item.id }
                item.toDomain(isPurchased = owned?.isPurchased == true, isEquipped = owned?.isEquipped == true)
            }
        }
    }

    override suspend fun purchaseItem(itemId: String, cost: Int): Result<Unit> {
        return try {
            val progress = userProgressDao.getUserProgressSync()
            // A missing progress row is rejected like a low balance; an equal balance is enough,
            // so 10 pens buy a 10-pen item.
            if (progress == null || progress.pensCurrency < cost) {
                Result.failure(Exception("Недостаточно ручек"))
            } else {
                userProgressDao.subtractPens(cost)
                // An item that already has an inventory row keeps that row unchanged.
                val existing = shopDao.getInventoryItem(itemId)
                if (existing == null) {
                    shopDao.insertInventoryItem(
                        InventoryEntity(
                            itemId = itemId,
                            isPurchased = true,
                            isEquipped = false,
                            purchaseTimestamp = System.currentTimeMillis()
                        )
                    )
                }
                Result.success(Unit)
            }
        } catch (e: Exception) {
            // Any exception from these DAO calls is returned as a failure instead of propagating.
            Result.failure(e)
        }
    }

    override suspend fun equipItem(itemId: String, subcategory: String) {
        shopDao.equipItem(itemId, subcategory)
    }

    override suspend fun unequipItem(itemId: String) {
        shopDao.unequipItem(itemId)
    }
}
