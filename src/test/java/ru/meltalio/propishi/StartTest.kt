/*
 * Checks the first launch: the welcome screen shows "Про Пиши" and "Начать" while the database is
 * seeded. Seeding finishes in the background, so the test polls until 9 shop items and a progress
 * row exist. Then it asserts 3 pets, 5 levels, and a progress row with 0 pens and no pet.
 */
package ru.meltalio.propishi

import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StartTest {
    @get:Rule
    val compose = createAndroidComposeRule<MainActivity>()

    @Test
    fun firstLaunchSeedsTheDatabaseAndShowsWelcome() {
        compose.waitForText("Начать")
        compose.onNodeWithText("Про Пиши").assertIsDisplayed()
        compose.onNodeWithText("Начать").assertIsDisplayed()

        val db = appDatabase()
        // Both conditions are polled together, because either part of the seed may land later than
        // the other.
        compose.eventually {
            runBlocking { db.shopDao().getAllShopItems().first().size == 9 && db.userProgressDao().getUserProgressSync() != null }
        }
        runBlocking {
            assertEquals(3, db.petDao().getAllPets().first().size)
            assertEquals(5, db.levelDao().getAllLevels().first().size)
            // This zeroed row with no pet is the state that onboarding starts from.
            val progress = db.userProgressDao().getUserProgressSync()!!
            assertEquals(0, progress.pensCurrency)
            assertEquals(null, progress.selectedPetId)
        }
    }
}
