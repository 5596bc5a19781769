package ru.meltalio.propishi.data.local

import ru.meltalio.propishi.data.local.entity.LevelEntity
import ru.meltalio.propishi.data.local.entity.PetEntity
import ru.meltalio.propishi.data.local.entity.ShopItemEntity

object DatabaseInitializer {

    /**
     * The pet ids are the strings that selectPet stores as selected_pet_id.
     */
    fun getInitialPets(): List<PetEntity> = listOf(
        PetEntity(
            id = "lumi",
            name = "Совёнок Луми",
            character = "Умный",
            personality = "Любопытный",
            description = "Помогу тебе в учёбе!",
            story = "Привет! Я Луми. Выполняй прописи — зарабатывай ручки. Вместе обустроим мой домик!",
            colorScheme = "blue_purple",
            backgroundId = "library"
        ),
        PetEntity(
            id = "kistochka",
            name = "Котёнок Кисточка",
            character = "Игривый",
            personality = "Творческий",
            description = "Обожаю рисовать буквы!",
            story = "Я Кисточка! Тренируйся со мной — и мы купим мне самые смешные очки!",
            colorScheme = "peach_mint",
            backgroundId = "workshop"
        ),
        PetEntity(
            id = "pixel",
            name = "Ёжик Пиксель",
            character = "Старательный",
            personality = "Аккуратный",
            description = "Всё по линеечке!",
            story = "Я Пиксель! Чем старательнее пишем, тем больше ручек в копилке!",
            colorScheme = "sand_green",
            backgroundId = "burrow"
        )
    )

    /**
     * Ids run from 1 to 5, matching the ascending order of getAllLevels. Only level 1 starts
     * unlocked; the rest wait for LevelDao.unlockLevel. The requiredStars thresholds are 10, 12,
     * 12, 12 and 15.
     */
    fun getInitialLevels(): List<LevelEntity> = listOf(
        LevelEntity(
            id = 1,
            title = "Линии и круги",
            description = "Научись вести линии ровно и рисовать круги",
            requiredStars = 10,
            isLocked = false,
            isCompleted = false
        ),
        LevelEntity(
            id = 2,
            title = "Буква А",
            description = "Научись писать заглавную букву А",
            requiredStars = 12,
            isLocked = true,
            isCompleted = false
        ),
        LevelEntity(
            id = 3,
            title = "Буква Б",
            description = "Научись писать заглавную букву Б",
            requiredStars = 12,
            isLocked = true,
            isCompleted = false
        ),
        LevelEntity(
            id = 4,
            title = "Буква В",
            description = "Научись писать заглавную букву В",
            requiredStars = 12,
            isLocked = true,
            isCompleted = false
        ),
        LevelEntity(
            id = 5,
            title = "Буква Г",
            description = "Научись писать заглавную букву Г",
            requiredStars = 15,
            isLocked = true,
            isCompleted = false
        )
    )

    /**
     * Each item sets either price or rolloutAmount, never both. The eight single items have a
     * price and a null rolloutAmount. The bundle has a null price, a rolloutAmount of 99 and a
     * null subcategory, so it fills no slot.
     */
    fun getInitialShopItems(): List<ShopItemEntity> = listOf(
        // Одежда
        ShopItemEntity(
            id = "hat_1",
            name = "Шляпка",
            category = "clothes",
            subcategory = "hat",
            price = 12,
            rolloutAmount = null,
            assetPath = "shop_hat_1"
        ),
        ShopItemEntity(
            id = "scarf_1",
            name = "Шарфик",
            category = "clothes",
            subcategory = "scarf",
            price = 15,
            rolloutAmount = null,
            assetPath = "shop_scarf_1"
        ),
        ShopItemEntity(
            id = "glasses_1",
            name = "Очки",
            category = "clothes",
            subcategory = "glasses",
            price = 18,
            rolloutAmount = null,
            assetPath = "shop_glasses_1"
        ),
        // Дом — конкретные предметы
        ShopItemEntity(
            id = "carpet_1",
            name = "Коврик",
            category = "home",
            subcategory = "carpet",
            price = 10,
            rolloutAmount = null,
            assetPath = "shop_carpet_1"
        ),
        ShopItemEntity(
            id = "lamp_1",
            name = "Ночник",
            category = "home",
            subcategory = "lamp",
            price = 14,
            rolloutAmount = null,
            assetPath = "shop_lamp_1"
        ),
        ShopItemEntity(
            id = "wallpaper_1",
            name = "Обои",
            category = "home",
            subcategory = "wallpaper",
            price = 20,
            rolloutAmount = null,
            assetPath = "shop_wallpaper_1"
        ),
        // Игрушки
        ShopItemEntity(
            id = "ball_1",
            name = "Мяч",
            category = "toys",
            subcategory = "ball",
            price = 8,
            rolloutAmount = null,
            assetPath = "shop_ball_1"
        ),
        ShopItemEntity(
            id = "blocks_1",
            name = "Кубики",
            category = "toys",
            subcategory = "blocks",
            price = 12,
            rolloutAmount = null,
            assetPath = "shop_blocks_1"
        ),
        // Бандл
        ShopItemEntity(
            id = "starter_pack",
            name = "Стартовый гардероб",
            category = "clothes",
            subcategory = null,
            price = null,
            rolloutAmount = 99,
            assetPath = "shop_starter_pack",
            isBundle = true
        )
    )
}
