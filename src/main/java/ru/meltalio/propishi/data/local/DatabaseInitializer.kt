/*
 * Supplies fixed seed rows for the pets, levels and shop_items tables as in-memory lists. It never
 * touches the database, so a caller must pass the lists to PetDao.insertPets,
 * LevelDao.insertLevels and ShopDao.insertShopItems. Other code queries by the string ids defined
 * here. Pet ids go to PetDao.getPetById and UserProgressDao.selectPet, and shop item ids become
 * inventory item_id values. Subcategory strings are the slot names that ShopDao.unequipItemsInSlot
 * matches, so renaming one changes which items displace each other when equipped. Pets and levels
 * are inserted with Room's default abort-on-conflict strategy, while shop items are replaced.
 */
package ru.meltalio.propishi.data.local

import ru.meltalio.propishi.data.local.entity.LevelEntity
import ru.meltalio.propishi.data.local.entity.PetEntity
import ru.meltalio.propishi.data.local.entity.ShopItemEntity

/**
 * Holds no state. Each function builds new entity objects and a new list on every call, so a
 * caller can change or insert the result without affecting later calls. The levels and shop items
 * read back depend on the DAO queries rather than on list order: getAllLevels sorts by level_id,
 * and getAllShopItems sorts by category and then price.
 */
object DatabaseInitializer {

    /**
     * Three pets with the ids lumi, kistochka and pixel. The colorTheme and homeType strings are
     * stored exactly as written. PetDao.getAllPets has no ORDER BY, so SQLite does not guarantee
     * that rows come back in this list's order. insertPets uses the default abort strategy, so
     * inserting this list again while any of these ids already exists makes the insert throw.
     * Adding a pet needs a new unique id here, and any user progress that stores an id through
     * selectPet must match one of these strings.
     */
    fun getInitialPets(): List<PetEntity> = listOf(
        PetEntity(
            id = "lumi",
            name = "Совёнок Луми",
            trait1 = "Умный",
            trait2 = "Любопытный",
            phrase = "Помогу тебе в учёбе!",
            onboardingText = "Привет! Я Луми. Выполняй прописи — зарабатывай ручки. Вместе обустроим мой домик!",
            colorTheme = "blue_purple",
            homeType = "library"
        ),
        PetEntity(
            id = "kistochka",
            name = "Котёнок Кисточка",
            trait1 = "Игривый",
            trait2 = "Творческий",
            phrase = "Обожаю рисовать буквы!",
            onboardingText = "Я Кисточка! Тренируйся со мной — и мы купим мне самые смешные очки!",
            colorTheme = "peach_mint",
            homeType = "workshop"
        ),
        PetEntity(
            id = "pixel",
            name = "Ёжик Пиксель",
            trait1 = "Старательный",
            trait2 = "Аккуратный",
            phrase = "Всё по линеечке!",
            onboardingText = "Я Пиксель! Чем старательнее пишем, тем больше ручек в копилке!",
            colorTheme = "sand_green",
            homeType = "burrow"
        )
    )

    /**
     * Ids run from 1 to 5, matching the ascending order of getAllLevels. Only level 1 starts
     * unlocked; the rest wait for LevelDao.unlockLevel. The pen rewards are 10, 12, 12, 12 and 15.
     */
    fun getInitialLevels(): List<LevelEntity> = listOf(
        LevelEntity(
            id = 1,
            title = "Линии и круги",
            description = "Научись вести линии ровно и рисовать круги",
            penReward = 10,
            isLocked = false,
            isCompleted = false
        ),
        LevelEntity(
            id = 2,
            title = "Буква А",
            description = "Научись писать заглавную букву А",
            penReward = 12,
            isLocked = true,
            isCompleted = false
        ),
        LevelEntity(
            id = 3,
            title = "Буква Б",
            description = "Научись писать заглавную букву Б",
            penReward = 12,
            isLocked = true,
            isCompleted = false
        ),
        LevelEntity(
            id = 4,
            title = "Буква В",
            description = "Научись писать заглавную букву В",
            penReward = 12,
            isLocked = true,
            isCompleted = false
        ),
        LevelEntity(
            id = 5,
            title = "Буква Г",
            description = "Научись писать заглавную букву Г",
            penReward = 15,
            isLocked = true,
            isCompleted = false
        )
    )

    /**
     * Each item sets either priceInPens or priceInRubles, never both. The eight single items have a
     * price in pens and a null priceInRubles. The premium bundle has a null priceInPens, 99 rubles and
     * a null subcategory, so it fills no slot.
     */
    fun getInitialShopItems(): List<ShopItemEntity> = listOf(
        // Одежда
        ShopItemEntity(
            id = "hat_1",
            name = "Шляпка",
            category = "clothes",
            subcategory = "hat",
            priceInPens = 12,
            priceInRubles = null,
            imageResourceName = "shop_hat_1"
        ),
        ShopItemEntity(
            id = "scarf_1",
            name = "Шарфик",
            category = "clothes",
            subcategory = "scarf",
            priceInPens = 15,
            priceInRubles = null,
            imageResourceName = "shop_scarf_1"
        ),
        ShopItemEntity(
            id = "glasses_1",
            name = "Очки",
            category = "clothes",
            subcategory = "glasses",
            priceInPens = 18,
            priceInRubles = null,
            imageResourceName = "shop_glasses_1"
        ),
        // Дом — конкретные предметы
        ShopItemEntity(
            id = "carpet_1",
            name = "Коврик",
            category = "home",
            subcategory = "carpet",
            priceInPens = 10,
            priceInRubles = null,
            imageResourceName = "shop_carpet_1"
        ),
        ShopItemEntity(
            id = "lamp_1",
            name = "Ночник",
            category = "home",
            subcategory = "lamp",
            priceInPens = 14,
            priceInRubles = null,
            imageResourceName = "shop_lamp_1"
        ),
        ShopItemEntity(
            id = "wallpaper_1",
            name = "Обои",
            category = "home",
            subcategory = "wallpaper",
            priceInPens = 20,
            priceInRubles = null,
            imageResourceName = "shop_wallpaper_1"
        ),
        // Игрушки
        ShopItemEntity(
            id = "ball_1",
            name = "Мяч",
            category = "toys",
            subcategory = "ball",
            priceInPens = 8,
            priceInRubles = null,
            imageResourceName = "shop_ball_1"
        ),
        ShopItemEntity(
            id = "blocks_1",
            name = "Кубики",
            category = "toys",
            subcategory = "blocks",
            priceInPens = 12,
            priceInRubles = null,
            imageResourceName = "shop_blocks_1"
        ),
        // Бандл
        ShopItemEntity(
            id = "starter_pack",
            name = "Стартовый гардероб",
            category = "clothes",
            subcategory = null,
            priceInPens = null,
            priceInRubles = 99,
            imageResourceName = "shop_starter_pack",
            isPremium = true
        )
    )
}
