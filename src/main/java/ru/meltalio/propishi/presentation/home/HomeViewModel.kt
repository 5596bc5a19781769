package ru.meltalio.propishi.presentation.home

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import ru.meltalio.propishi.domain.model.Pet
import ru.meltalio.propishi.domain.model.ShopItem
import ru.meltalio.propishi.domain.repository.PetRepository
import ru.meltalio.propishi.domain.repository.ShopRepository
import ru.meltalio.propishi.domain.repository.UserProgressRepository
import ru.meltalio.propishi.presentation.util.SoundManager

/**
 * ViewModel для главного экрана (Home)
 * 
 * Отвечает за загрузку данных и обработку действий на главном экране
 */
class HomeViewModel @Inject constructor(
    private val petRepository: PetRepository,
    private val userProgressRepository: UserProgressRepository,
    private val shopRepository: ShopRepository,
    private val soundManager: SoundManager
) : ViewModel() {
    
    // Текущий выбранный питомец
    private val _selectedPet = MutableStateFlow<Pet?>(null)
    val selectedPet: StateFlow<Pet?> = _selectedPet.asStateFlow()
    
    // Экипированные предметы (подкатегория -> ID предмета)
    private val _equippedItems = MutableStateFlow<Map<String, String>>(emptyMap())
    val equippedItems: StateFlow<Map<String, String>> = _equippedItems.asStateFlow()
    
    // Все купленные предметы
    private val _ownedItems = MutableStateFlow<List<ShopItem>>(emptyList())
    val ownedItems: StateFlow<List<ShopItem>> = _ownedItems.asStateFlow()
    
    // Все питомцы
    private val _allPets = MutableStateFlow<List<Pet>>(emptyList())
    val allPets: StateFlow<List<Pet>> = _allPets.asStateFlow()
    
    // Состояние анимации погладить
    private val _isPetting = MutableStateFlow(false)
    val isPetting: StateFlow<Boolean> = _isPetting.asStateFlow()
    
    // Состояние анимации поиграть
    private val _showToy = MutableStateFlow(false)
    val showToy: StateFlow<Boolean> = _showToy.asStateFlow()
    
    // Состояние анимации убрать комнату
    private val _isCleaning = MutableStateFlow(false)
    val isCleaning: StateFlow<Boolean> = _isCleaning.asStateFlow()
    
    // Флаг показа подсказки о декоре
    private val _showDecorationSlotHint = MutableStateFlow(false)
    val showDecorationSlotHint: StateFlow<Boolean> = _showDecorationSlotHint.asStateFlow()
    
    // Флаг, что подсказка уже показана (сохраняется в ViewModel)
    private var hasShownDecorationHint = false
    
    // Each action's running animation; a new tap cancels it, so an old delay can't end the new one
    private var pettingJob: Job? = null
    private var toyJob: Job? = null
    private var cleaningJob: Job? = null
    
    /**
     * Each loader collects in its own coroutine, so the flows fill in any order; until the first
     * emission, reads see the empty defaults.
     */
    init {
        loadSelectedPet()
        loadEquippedItems()
        loadOwnedItems()
        loadAllPets()
    }
    
    /**
     * Загрузка выбранного питомца
     */
    private fun loadSelectedPet() {
        viewModelScope.launch {
            // This collection runs for the ViewModel's lifetime; a null progress or selectedPetId
            // leaves the previously selected pet in place.
            userProgressRepository.getUserProgress().collect { progress ->
                if (progress?.selectedPetId != null) {
                    val pet = petRepository.getPetById(progress.selectedPetId)
                    _selectedPet.value = pet
                }
            }
        }
    }
    
    /**
     * Загрузка экипированных предметов
     */
    private fun loadEquippedItems() {
        viewModelScope.launch {
            shopRepository.getAllShopItems().collect { items ->
                val equipped = items
                    .filter { it.isEquipped && it.isPurchased }
                    .associateBy({ it.subcategory ?: "" }, { it.id })
                // Items without a subcategory share the "" key, and associateBy keeps the last
                // item per key: two equipped "hat" items leave only the later id.
                _equippedItems.value = equipped
            }
        }
    }
    
    /**
     * Загрузка купленных предметов
     */
    private fun loadOwnedItems() {
        viewModelScope.launch {
            // This is a second, separate collection of the same shop items flow.
            shopRepository.getAllShopItems().collect { items ->
                _ownedItems.value = items.filter { it.isPurchased }
            }
        }
    }
    
    /**
     * Загрузка всех питомцев
     */
    private fun loadAllPets() {
        viewModelScope.launch {
            petRepository.getAllPets().collect { pets ->
                _allPets.value = pets
            }
        }
    }
    
    /**
     * Погладить питомца
     */
    fun petThePet() {
        pettingJob?.cancel()
        pettingJob = viewModelScope.launch {
            // Проигрываем радостный звук
            soundManager.playSound(SoundManager.SoundType.PET_HAPPY)
            
            // Each tap cancels the previous tap's coroutine, so only the latest delay clears the flag.
            _isPetting.value = true
            // Сбрасываем анимацию через 2 секунды
            delay(2000)
            _isPetting.value = false
        }
    }
    
    /**
     * Поиграть с игрушкой
     */
    fun playWithToy() {
        toyJob?.cancel()
        toyJob = viewModelScope.launch {
            // Проигрываем радостный звук
            soundManager.playSound(SoundManager.SoundType.PET_HAPPY)
            
            _showToy.value = true
            // Убираем игрушку через 3 секунды
            delay(3000)
            _showToy.value = false
        }
    }
    
    /**
     * Убрать комнату (на 2.5 секунды)
     */
    fun cleanRoom() {
        cleaningJob?.cancel()
        cleaningJob = viewModelScope.launch {
            _isCleaning.value = true
            delay(2500)
            _isCleaning.value = false
        }
    }
    
    /**
     * Экипировать предмет (закрепить в слоте)
     */
    fun equipItem(itemId: String, subcategory: String) {
        viewModelScope.launch {
            // No local state changes here; the new slot arrives through the shop items flow
            // collected in loadEquippedItems.
            shopRepository.equipItem(itemId, subcategory)
        }
    }
    
    /**
     * Снять предмет со слота
     */
    fun unequipItem(itemId: String) {
        viewModelScope.launch {
            shopRepository.unequipItem(itemId)
        }
    }
    
    /**
     * Проверить и показать подсказку о декоре (если нужно)
     */
    fun checkAndShowDecorationHint() {
        // Если подсказка уже была показана, не показываем снова
        if (hasShownDecorationHint) return
        
        // Проверяем, есть ли у пользователя купленные предметы
        val hasOwnedItems = _ownedItems.value.isNotEmpty()
        
        // Проверяем, все ли слоты пусты
        val equipped = _equippedItems.value
        // The map holds only equipped purchased items, so an empty map means every slot is empty.
        val allSlotsEmpty = equipped.isEmpty()
        
        if (hasOwnedItems && allSlotsEmpty) {
            // Показываем подсказку
            _showDecorationSlotHint.value = true
            // Set only when the hint is actually shown, so calls made before items load are
            // checked again later. The flag lives in this instance only.
            hasShownDecorationHint = true
        }
    }
    
    /**
     * Скрыть подсказку о декоре
     */
    fun hideDecorationHint() {
        // hasShownDecorationHint stays true here, so a hidden hint is not shown again.
        _showDecorationSlotHint.value = false
    }
    
    /**
     * Сменить питомца
     */
    fun changePet(petId: String) {
        viewModelScope.launch {
            // The new pet reaches selectedPet through the progress flow collected in
            // loadSelectedPet.
            userProgressRepository.selectPet(petId)
        }
    }
}
