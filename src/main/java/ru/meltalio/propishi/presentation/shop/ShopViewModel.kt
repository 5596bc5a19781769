/*
 * Backs the shop screen with read-only state flows for the chosen category, its items, the user's
 * pen balance, the selected pet and a preview item. Three coroutines start at construction: one
 * collects the chosen category's items, and two each collect user progress separately, one for the
 * pen balance and one for the selected pet. Changing the category, or a purchase or equip that
 * succeeds, restarts the item collection. Purchases play a reward or error sound based on the
 * repository's Result.
 */
package ru.meltalio.propishi.presentation.shop

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import ru.meltalio.propishi.domain.model.Pet
import ru.meltalio.propishi.domain.model.ShopCategory
import ru.meltalio.propishi.domain.model.ShopItem
import ru.meltalio.propishi.domain.repository.PetRepository
import ru.meltalio.propishi.domain.repository.ShopRepository
import ru.meltalio.propishi.domain.repository.UserProgressRepository
import ru.meltalio.propishi.presentation.util.SoundManager

class ShopViewModel @Inject constructor(
    private val shopRepository: ShopRepository,
    private val userProgressRepository: UserProgressRepository,
    private val petRepository: PetRepository,
    private val soundManager: SoundManager
) : ViewModel() {

    /**
     * Starts at CLOTHES, so the first item load in init lists that category.
     */
    private val _selectedCategory = MutableStateFlow(ShopCategory.CLOTHES)
    val selectedCategory: StateFlow<ShopCategory> = _selectedCategory.asStateFlow()

    private val _shopItems = MutableStateFlow<List<ShopItem>>(emptyList())
    val shopItems: StateFlow<List<ShopItem>> = _shopItems.asStateFlow()

    /**
     * Stays 0 until progress emits, and a null progress also maps to 0.
     */
    private val _userPens = MutableStateFlow(0)
    val userPens: StateFlow<Int> = _userPens.asStateFlow()

    private val _selectedPet = MutableStateFlow<Pet?>(null)
    val selectedPet: StateFlow<Pet?> = _selectedPet.asStateFlow()

    private val _previewItem = MutableStateFlow<ShopItem?>(null)
    val previewItem: StateFlow<ShopItem?> = _previewItem.asStateFlow()

    // Declared before init, which starts the first collection.
    private var shopItemsJob: Job? = null

    init {
        loadShopItems()
        observeUserProgress()
        loadSelectedPet()
    }

    private fun loadSelectedPet() {
        viewModelScope.launch {
            // When progress is null or has no selectedPetId, the previously loaded pet is kept
            // rather than cleared.
            userProgressRepository.getUserProgress().collect { progress ->
                progress?.let {
                    it.selectedPetId?.let { petId ->
                        _selectedPet.value = petRepository.getPetById(petId)
                    }
                }
            }
        }
    }

    fun selectCategory(category: ShopCategory) {
        // Set before reloading, because loadShopItems reads the category value when it launches.
        _selectedCategory.value = category
        loadShopItems()
    }

    /**
     * Replaces the earlier collection, so only the selected category fills the grid.
     */
    private fun loadShopItems() {
        // The job is null on the first call from init, so nothing is cancelled then.
        shopItemsJob?.cancel()
        shopItemsJob = viewModelScope.launch {
            shopRepository.getItemsByCategory(_selectedCategory.value).collect { items ->
                _shopItems.value = items
            }
        }
    }

    private fun observeUserProgress() {
        viewModelScope.launch {
            userProgressRepository.getUserProgress().collect { progress ->
                _userPens.value = progress?.pensCurrency ?: 0
            }
        }
    }

    fun purchaseItem(itemId: String, cost: Int) {
        viewModelScope.launch {
            val result = shopRepository.purchaseItem(itemId, cost)
            if (result.isSuccess) {
                soundManager.playSound(SoundManager.SoundType.REWARD)
                // On failure the list is not reloaded and only the error sound plays.
                loadShopItems()
            } else {
                soundManager.playSound(SoundManager.SoundType.ERROR)
            }
        }
    }

    fun purchasePremiumItem(itemId: String) {
        viewModelScope.launch {
            // Premium items are granted at zero pen cost
            val result = shopRepository.purchaseItem(itemId, 0)
            if (result.isSuccess) {
                soundManager.playSound(SoundManager.SoundType.REWARD)
            }
            // Unlike purchaseItem, the list reloads whether or not the grant succeeded.
            loadShopItems()
        }
    }

    fun setPreviewItem(item: ShopItem?) {
        _previewItem.value = item
    }

    fun equipItem(itemId: String) {
        viewModelScope.launch {
            // Searches only the currently loaded category; if the id is not there or the item has
            // no subcategory, nothing is equipped.
            val item = _shopItems.value.find { it.id == itemId }
            item?.subcategory?.let { subcategory ->
                shopRepository.equipItem(itemId, subcategory)
                loadShopItems()
            }
        }
    }
}
