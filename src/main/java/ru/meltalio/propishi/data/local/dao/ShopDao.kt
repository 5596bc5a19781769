package ru.meltalio.propishi.data.local.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import kotlinx.coroutines.flow.Flow
import ru.meltalio.propishi.data.local.entity.InventoryEntity
import ru.meltalio.propishi.data.local.entity.ShopItemEntity

@Dao
interface ShopDao {
    /**
     * SQLite sorts NULL first in ASC. The bundle's null price therefore puts it ahead of the other
     * clothes.
     */
    @Query("SELECT * FROM shop_items ORDER BY category, price ASC")
    fun getAllShopItems(): Flow<List<ShopItemEntity>>

    @Query("SELECT * FROM shop_items WHERE category = :category")
    fun getItemsByCategory(category: String): Flow<List<ShopItemEntity>>

    @Query("SELECT * FROM inventory")
    fun getInventory(): Flow<List<InventoryEntity>>

    @Query("SELECT * FROM inventory WHERE item_id = :itemId")
    suspend fun getInventoryItem(itemId: String): InventoryEntity?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertShopItems(items: List<ShopItemEntity>)

    @Insert
    suspend fun insertInventoryItem(item: InventoryEntity)

    @Query("UPDATE inventory SET is_equipped = 0 WHERE item_id = :itemId")
    suspend fun unequipItem(itemId: String)

    @Query("UPDATE inventory SET is_equipped = 1 WHERE item_id = :itemId")
    suspend fun markEquipped(itemId: String)

    /**
     * A null subcategory never equals anything in SQL. Passing null therefore unequips nothing.
     */
    @Query("UPDATE inventory SET is_equipped = 0 WHERE item_id IN (SELECT id FROM shop_items WHERE subcategory = :subcategory)")
    suspend fun unequipItemsInSlot(subcategory: String)

    /**
     * Clears the slot first so that at most one item in a subcategory stays equipped. The item's
     * inventory row is then marked equipped; an item without one gets a new purchased, equipped row.
     */
    suspend fun equipItem(itemId: String, subcategory: String) {
        // Снимаем надетое в этот слот
        unequipItemsInSlot(subcategory)
        if (getInventoryItem(itemId) != null) {
            markEquipped(itemId)
            return
        }
        // Добавляем в инвентарь как надетое
        insertInventoryItem(
            InventoryEntity(
                itemId = itemId,
                isEquipped = true,
                isPurchased = true,
                purchaseTimestamp = System.currentTimeMillis()
            )
        )
    }
}
