/*
 * Walks the shop screen end to end. It buys with pens, is refused when pens run short, and unlocks
 * a paid item behind the parental gate. It then switches to the home category and tries on and
 * wears a hat, which afterwards shows on the home tab. Pens are read from the app database, and
 * sounds are checked through Robolectric's shadow of the app's SoundPool. purchasedBadges counts
 * "Куплено" marks in the grid currently shown, so its value changes with the category.
 */
package ru.meltalio.propishi

import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ShopTest {
    @get:Rule
    val compose = createAndroidComposeRule<MainActivity>()

    /**
     * The balance comes from the stored row, not from the screen text.
     */
    private fun pens() = runBlocking { appDatabase().userProgressDao().getUserProgressSync()!!.pensCurrency }

    private fun shows(vararg texts: String) = texts.forEach { compose.onNodeWithText(it).assertIsDisplayed() }

    private fun absent(text: String) = assertTrue(compose.onAllNodesWithText(text).fetchSemanticsNodes().isEmpty())

    private fun purchasedBadges() = compose.onAllNodesWithContentDescription("Куплено").fetchSemanticsNodes().size

    @Test
    fun buyingWithPensThroughTheParentalGateAndTryingOn() {
        compose.onboard()
        // 15 pens and no items; the header must read "Ручек: 15".
        giveAndBuy(15)
        compose.openTab("Магазин")
        compose.waitForText("Ручек: 15")
        shows("Стартовый гардероб", "99 ₽", "Шляпка", "12 ручек", "Шарфик", "15 ручек", "Очки", "18 ручек")

        // The hat at 12 of 15 leaves 3, adds one badge and plays the reward sound.
        compose.clickText("Шляпка")
        compose.clickText("Купить")
        compose.waitForText("Ручек: 3")
        compose.eventually { purchasedBadges() == 1 }
        compose.eventually { shadowOf(appSoundPool()).wasResourcePlayed(R.raw.reward) }

        // The glasses at 18 exceed 3 pens. The hint shows, "Купить" plays the error sound, and
        // both the balance and the badges stay put.
        compose.clickText("Очки")
        compose.waitForText("Не хватает ручек")
        compose.clickText("Купить")
        compose.eventually { shadowOf(appSoundPool()).wasResourcePlayed(R.raw.error) }
        assertEquals(3, pens())
        assertEquals(1, purchasedBadges())

        // "Стартовый гардероб" is priced in rubles, not pens. A wrong gate answer closes the
        // dialog without buying. The right one adds a second badge, while pens stay at 3.
        compose.clickText("Стартовый гардероб")
        compose.waitForText("Полка для родителей")
        compose.answerParentalGate(right = false)
        compose.waitForNoText("Полка для родителей")
        assertEquals(1, purchasedBadges())
        compose.clickText("Стартовый гардероб")
        compose.answerParentalGate(right = true)
        compose.eventually { purchasedBadges() == 2 }
        assertEquals(3, pens())

        // "Дом" is both a shop category and a bottom tab. Excluding nodes under bottom_nav picks
        // the category.
        compose.onNode(hasText("Дом") and !hasAnyAncestor(hasTestTag("bottom_nav"))).performClick()
        compose.waitForText("Коврик")
        shows("Ночник", "Обои")
        // Ten more pens make 13 before the carpet is bought. The count of 1 shows badges are
        // counted per visible category.
        giveAndBuy(10)
        compose.clickText("Коврик")
        compose.clickText("Купить")
        compose.eventually { purchasedBadges() == 1 }
        shows("Коврик", "Ночник", "Обои")
        // None of the clothes items remain on screen, so only the selected category fills the
        // grid.
        listOf("Шляпка", "Очки", "Стартовый гардероб").forEach(::absent)

        compose.clickText("Одежда")
        compose.clickText("Шляпка")
        compose.waitForText("Примерить")
        compose.onNodeWithContentDescription("Совёнок Луми").assertIsDisplayed()
        // Wearing closes the try-on. The home tab's "slot_Шляпа" node then shows exactly the hat's
        // name.
        compose.clickText("Надеть")
        compose.waitForNoText("Примерить")
        compose.openTab("Дом")
        compose.waitForTagText("slot_Шляпа", "Шляпка")
    }
}
