package ru.meltalio.propishi

import android.os.Looper
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.assertTextEquals
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import java.time.Duration
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class HomeTest {
    @get:Rule
    val compose = createAndroidComposeRule<MainActivity>()

    private val hint = "Надень покупки: выбери их в украшениях ниже!"

    private fun slot(name: String) = compose.onNodeWithTag("slot_$name")

    private fun waitForSlot(name: String, shows: String) = compose.waitForTagText("slot_$name", shows)

    @Test
    fun ownedThingsGoIntoTheirSlotsAndThePetIsCaredFor() {
        compose.onboard()
        giveAndBuy(22, "hat_1" to 12, "carpet_1" to 10)
        compose.openTab("Дом")
        compose.waitForText("Надеть: Шляпка")
        compose.onNodeWithContentDescription("Совёнок Луми").assertIsDisplayed()
        compose.onNodeWithText("Надеть: Коврик").assertIsDisplayed()

        compose.waitForText(hint)
        compose.clickText("Понятно")
        compose.waitForNoText(hint)

        compose.clickText("Надеть: Шляпка")
        waitForSlot("Шляпа", "Шляпка")
        compose.clickText("Надеть: Коврик")
        waitForSlot("Коврик", "Коврик")
        slot("Шляпа").assertTextEquals("Шляпка")
        assertTrue(compose.onAllNodesWithText(hint).fetchSemanticsNodes().isEmpty())

        compose.onAllNodesWithText("Снять")[0].performClick()
        waitForSlot("Шляпа", "пусто")
        slot("Коврик").assertTextEquals("Коврик")

        compose.clickText("Погладить")
        compose.waitForText("Совёнок Луми радуется!")
        assertTrue(shadowOf(appSoundPool()).wasResourcePlayed(R.raw.pet_happy))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100))
        compose.waitForNoText("Совёнок Луми радуется!")

        compose.onNodeWithText("Ёжик Пиксель").performScrollTo().performClick()
        compose.eventually { compose.onAllNodesWithContentDescription("Ёжик Пиксель").fetchSemanticsNodes().isNotEmpty() }
        assertTrue(compose.onAllNodesWithContentDescription("Совёнок Луми").fetchSemanticsNodes().isEmpty())
    }

    @Test
    fun withNothingOwnedTheSlotsAreEmptyAndNoHintShows() {
        compose.onboard()
        compose.openTab("Дом")
        compose.waitForText("Украшения")
        listOf("Шляпа", "Аксессуар", "Коврик").forEach { slot(it).assertTextEquals("пусто") }
        assertTrue(compose.onAllNodesWithText(hint).fetchSemanticsNodes().isEmpty())
    }
}
