package ru.meltalio.propishi.data.mapper

import ru.meltalio.propishi.data.local.entity.LevelEntity
import ru.meltalio.propishi.data.local.entity.PetEntity
import ru.meltalio.propishi.data.local.entity.ShopItemEntity
import ru.meltalio.propishi.data.local.entity.UserProgressEntity
import ru.meltalio.propishi.domain.model.HomeType
import ru.meltalio.propishi.domain.model.Level
import ru.meltalio.propishi.domain.model.Pet
import ru.meltalio.propishi.domain.model.PetColorTheme
import ru.meltalio.propishi.domain.model.ShopCategory
import ru.meltalio.propishi.domain.model.ShopItem
import ru.meltalio.propishi.domain.model.UserProgress

/**
 * Преобразования PetEntity → Pet.
 */
fun PetEntity.toDomain(): Pet = Pet(
    id = id,
    name = name,
    trait1 = trait1,
    trait2 = trait2,
    phrase = phrase,
    onboardingText = onboardingText,
    colorTheme = when (colorTheme) {
        "sand_green" -> PetColorTheme.SAND_GREEN
        "peach_mint" -> PetColorTheme.PEACH_MINT
        "blue_purple" -> PetColorTheme.BLUE_PURPLE
        else -> PetColorTheme.BLUE_PURPLE
    },
    homeType = when (homeType) {
        "burrow" -> HomeType.BURROW
        "workshop" -> HomeType.WORKSHOP
        "library" -> HomeType.LIBRARY
        else -> HomeType.LIBRARY
    }
)

/**
 * Преобразования UserProgressEntity → UserProgress.
 */
fun UserProgressEntity.toDomain(): UserProgress = UserProgress(
    selectedPetId = selectedPetId,
    hasCompletedOnboarding = hasCompletedOnboarding,
    pensCurrency = pensCurrency,
    currentLevel = currentLevel,
    highestUnlockedLevel = highestUnlockedLevel,
    firstVictoryBonusReceived = firstVictoryBonusReceived
)

/**
 * Преобразования LevelEntity → Level.
 */
fun LevelEntity.toDomain(): Level = Level(
    id = id,
    title = title,
    description = description,
    penReward = penReward,
    isCompleted = isCompleted,
    isLocked = isLocked,
    starsEarned = starsEarned,
    bestScore = bestScore
)

/**
 * Преобразования ShopItemEntity → ShopItem.
 * Поля isPurchased и isEquipped передаются отдельно,
 * так как Entity их не содержит.
 */
fun ShopItemEntity.toDomain(
    isPurchased: Boolean = false,
    isEquipped: Boolean = false
): ShopItem = ShopItem(
    id = id,
    name = name,
    category = when (category) {
        "home" -> ShopCategory.HOME
        "toys" -> ShopCategory.TOYS
        "clothes" -> ShopCategory.CLOTHES
        else -> ShopCategory.CLOTHES
    },
    subcategory = subcategory,
    priceInPens = priceInPens,
    priceInRubles = priceInRubles,
    imageResourceName = imageResourceName,
    isPremium = isPremium,
    isPurchased = isPurchased,
    isEquipped = isEquipped
)
