/*
 * Checks the repository and view-model rules straight against an in-memory Room database of
 * ProPishiDatabase, with no UI. JUnit builds a new instance per test, so each test gets a fresh
 * database, which close() shuts afterwards. The progress and shop repositories share one
 * userProgressDao, so pens the shop spends show up in stored(). The last test wraps the shop
 * repository to feed category flows by hand. It idles the main looper so that ShopViewModel's
 * collectors run.
 */
package ru.meltalio.propishi

import android.content.Context
import android.os.Looper
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ru.meltalio.propishi.data.local.DatabaseInitializer
import ru.meltalio.propishi.data.local.ProPishiDatabase
import ru.meltalio.propishi.data.repository.PetRepositoryImpl
import ru.meltalio.propishi.data.repository.ShopRepositoryImpl
import ru.meltalio.propishi.data.repository.UserProgressRepositoryImpl
import ru.meltalio.propishi.domain.model.ShopCategory
import ru.meltalio.propishi.domain.model.ShopItem
import ru.meltalio.propishi.domain.repository.ShopRepository
import ru.meltalio.propishi.presentation.shop.ShopViewModel
import ru.meltalio.propishi.presentation.util.SoundManager

/** The progress and shop rules that the jobs rest on, on a database of the app's own schema. */
@RunWith(RobolectricTestRunner::class)
class RepositoryRulesTest {
    // Opened here: a Room database that a background query opens while close() runs deadlocks.
    private val db = Room.inMemoryDatabaseBuilder(
        ApplicationProvider.getApplicationContext<Context>(), ProPishiDatabase::class.java
    ).allowMainThreadQueries().build().also { it.openHelper.writableDatabase }
    private val progress = UserProgressRepositoryImpl(db.userProgressDao())
    /**
     * Shares the progress DAO, so a purchase debits the same row that stored() reads.
     */
    private val shop = ShopRepositoryImpl(db.shopDao(), db.userProgressDao())

    @After
    fun close() = db.close()

    /**
     * Takes the first emission of the progress flow. The !! fails the test if
     * initializeProgressIfNeeded has not made a row.
     */
    private fun stored() = runBlocking { progress.getUserProgress().first()!! }

    @Test
    fun pensLevelsAndTheFirstVictoryBonus() = runBlocking {
        progress.initializeProgressIfNeeded()
        // Starting from 0, +10 gives 10. Subtracting 12 then leaves 10, not −2, so a subtraction
        // larger than the balance is not applied.
        progress.addPens(10)
        progress.subtractPens(12)
        assertEquals(10, stored().pensCurrency)

        // The bonus applies once: the first call returns true and adds 5 (10 → 15), the second
        // returns false and adds nothing.
        assertTrue(progress.applyFirstVictoryBonus())
        assertFalse(progress.applyFirstVictoryBonus())
        assertEquals(15, stored().pensCurrency)

        progress.unlockLevel(3)
        // Unlocking 2 after 3 leaves currentLevel at 3, so the level never moves down.
        progress.unlockLevel(2)
        assertEquals(3, stored().currentLevel)

        // Choosing a pet also marks onboarding as done.
        progress.selectPet("pixel")
        assertEquals("pixel", stored().selectedPetId)
        assertTrue(stored().hasCompletedOnboarding)

        // After clearing, a row is still there, with 0 pens, no pet and the onboarding flag off.
        progress.clearProgress()
        assertEquals(0, stored().pensCurrency)
        assertNull(stored().selectedPetId)
        assertFalse(stored().hasCompletedOnboarding)
    }

    @Test
    fun buyingAndWearingThings() = runBlocking {
        // The in-memory database starts empty, so the shop is seeded with the same list
        // DatabaseInitializer supplies.
        db.shopDao().insertShopItems(DatabaseInitializer.getInitialShopItems())
        progress.initializeProgressIfNeeded()
        // 30 pens: the hat at 12 leaves 18 and the glasses at 18 leave 0. The scarf at 15 then
        // fails and the balance stays 0.
        progress.addPens(30)

        assertTrue(shop.purchaseItem("hat_1", 12).isSuccess)
        assertTrue(shop.purchaseItem("glasses_1", 18).isSuccess)
        assertTrue(shop.purchaseItem("scarf_1", 15).isFailure)
        assertEquals(0, stored().pensCurrency)

        // Different slots ("hat", "glasses") let both items stay equipped at once.
        shop.equipItem("hat_1", "hat")
        shop.equipItem("glasses_1", "glasses")
        var clothes = shop.getItemsByCategory(ShopCategory.CLOTHES).first().associateBy { it.id }
        assertTrue(clothes.getValue("hat_1").isEquipped && clothes.getValue("hat_1").isPurchased)
        assertTrue(clothes.getValue("glasses_1").isEquipped)
        assertFalse(clothes.getValue("scarf_1").isPurchased)
        // One inventory entry per successful purchase; the failed scarf adds none.
        assertEquals(2, db.shopDao().getInventory().first().size)

        // Unequipping keeps ownership, so isPurchased stays true.
        shop.unequipItem("hat_1")
        clothes = shop.getItemsByCategory(ShopCategory.CLOTHES).first().associateBy { it.id }
        assertFalse(clothes.getValue("hat_1").isEquipped)
        assertTrue(clothes.getValue("hat_1").isPurchased)
    }

    @Test
    fun onlyTheSelectedCategoryFillsTheShopGrid() {
        // Only id, category and isPurchased matter to the assertions below.
        fun item(id: String, category: ShopCategory, purchased: Boolean = false) =
            ShopItem(id, id, category, null, 10, null, id, isPurchased = purchased)
        val clothes = MutableStateFlow(listOf(item("hat_1", ShopCategory.CLOTHES)))
        val home = MutableStateFlow(listOf(item("carpet_1", ShopCategory.HOME)))
        // Delegates everything to the real shop repository except getItemsByCategory. That returns
        // the hand-held flows, so the test can push new lists.
        val categories = object : ShopRepository by shop {
            override fun getItemsByCategory(category: ShopCategory) =
                if (category == ShopCategory.CLOTHES) clothes else home
        }
        val viewModel = ShopViewModel(
            categories, progress, PetRepositoryImpl(db.petDao()),
            SoundManager(ApplicationProvider.getApplicationContext())
        )
        // Idling runs the view model's pending main-looper work, so its collectors catch up after
        // each step.
        val mainLooper = shadowOf(Looper.getMainLooper())
        mainLooper.idle()
        viewModel.selectCategory(ShopCategory.HOME)
        mainLooper.idle()

        // A new list on the clothes flow after switching to HOME must not reach the grid.
        // shopItems still holds only carpet_1, so the earlier category's collection no longer
        // feeds it.
        clothes.value = listOf(item("hat_1", ShopCategory.CLOTHES, purchased = true))
        mainLooper.idle()
        assertEquals(listOf("carpet_1"), viewModel.shopItems.value.map { it.id })
    }
}
