package ru.meltalio.propishi.domain.repository

import kotlinx.coroutines.flow.Flow
import ru.meltalio.propishi.domain.model.ShopCategory
import ru.meltalio.propishi.domain.model.ShopItem

/**
 * Репозиторий для работы с магазином
 */
interface ShopRepository {

    /**
     * Получить все товары магазина
     */
    fun getAllShopItems(): Flow<List<ShopItem>>

    /**
     * Получить товары по категории
     */
    fun getItemsByCategory(category: ShopCategory): Flow<List<ShopItem>>

    /**
     * Купить товар
     * @param itemId ID товара
     * @param cost Цена товара
     * @return Результат покупки
     */
    suspend fun purchaseItem(itemId: String, cost: Int): Result<Unit>

    /**
     * Экипировать товар
     */
    suspend fun equipItem(itemId: String, subcategory: String)

    /**
     * Снять товар
     */
    suspend fun unequipItem(itemId: String)
}
