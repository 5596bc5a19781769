/*
 * Drives the whole MainActivity under Robolectric through onboarding, buying and the home screen.
 * It checks which slot each owned item lands in, the one-time hint, putting items on and taking
 * them off, patting the pet, equipping from the shop, and switching pets. Waiting and clicking go
 * through shared test helpers. Slots are found by the tag slot_ followed by the slot name.
 */
package ru.meltalio.propishi

import android.os.Looper
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsNodeInteraction
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.assertTextEquals
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithTag
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.text.TextLayoutResult
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
// Native graphics measure text as a device does, so a cut or squeezed text shows in its layout.
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class HomeTest {
    @get:Rule
    val compose = createAndroidComposeRule<MainActivity>()

    /**
     * The same literal is both waited for and checked to be absent, so it must match the screen's
     * text exactly.
     */
    private val hint = "Надень покупки: выбери их в украшениях ниже!"

    private fun slot(name: String) = compose.onNodeWithTag("slot_$name")

    private fun waitForSlot(name: String, shows: String) = compose.waitForTagText("slot_$name", shows)

    /**
     * Every node under the tag, each with its text pieces joined. The accessory slot can hold two
     * items, so this can return ["Шарфик", "Очки"].
     */
    private fun slotTexts(name: String) = compose.onAllNodesWithTag("slot_$name").fetchSemanticsNodes()
        .map { it.config[SemanticsProperties.Text].joinToString() }

    /** The text is on screen and laid out whole: neither cut off nor squeezed onto more lines. */
    private fun assertWhole(node: SemanticsNodeInteraction) {
        // Scrolled into view first, so the display check sees the node on screen.
        node.performScrollTo().assertIsDisplayed()
        val layouts = mutableListOf<TextLayoutResult>()
        // The action fills the list. The !! and single() require a text node with exactly one
        // layout.
        node.fetchSemanticsNode().config[SemanticsActions.GetTextLayoutResult].action!!(layouts)
        val text = layouts.single()
        // Height overflow means the text was cut off. A line count of 1 means it did not wrap.
        assertFalse(text.didOverflowHeight)
        assertEquals(1, text.lineCount)
    }

    @Test
    fun ownedThingsGoIntoTheirSlotsAndThePetIsCaredFor() {
        compose.onboard()
        // 69 is the sum of the numbers paired with the five ids: 12+10+15+18+14.
        giveAndBuy(69, "hat_1" to 12, "carpet_1" to 10, "scarf_1" to 15, "glasses_1" to 18, "lamp_1" to 14)
        compose.openTab("Дом")
        compose.waitForText("Надеть: Шляпка")
        compose.onNodeWithContentDescription("Совёнок Луми").assertIsDisplayed()
        // The carpet's button sits lower and needs a scroll.
        compose.onNodeWithText("Надеть: Коврик").performScrollTo().assertIsDisplayed()

        compose.waitForText(hint)
        compose.clickText("Понятно")
        compose.waitForNoText(hint)

        compose.clickText("Надеть: Шляпка")
        waitForSlot("Шляпа", "Шляпка")
        compose.clickText("Надеть: Коврик")
        waitForSlot("Коврик", "Коврик")
        slot("Шляпа").assertTextEquals("Шляпка")
        // Once something is worn, the dismissed hint does not come back.
        assertTrue(compose.onAllNodesWithText(hint).fetchSemanticsNodes().isEmpty())

        // Only the hat and the carpet are worn, so the first Снять is the hat's.
        compose.onAllNodesWithText("Снять")[0].performClick()
        waitForSlot("Шляпа", "пусто")
        slot("Коврик").assertTextEquals("Коврик")

        compose.clickText("Надеть: Шляпка")
        compose.clickText("Надеть: Шарфик")
        waitForSlot("Аксессуар", "Шарфик")
        compose.clickText("Надеть: Очки")
        // Both accessories stay worn at once, as two nodes with the same tag.
        compose.eventually { slotTexts("Аксессуар") == listOf("Шарфик", "Очки") }
        // Once the glasses are worn, their put-on button goes away.
        compose.waitForNoText("Надеть: Очки")
        compose.onNodeWithContentDescription("Очки").assertIsDisplayed()
        compose.onNodeWithContentDescription("Шарфик").assertIsDisplayed()
        compose.clickText("Погладить")
        compose.waitForText("Совёнок Луми радуется!")
        assertWhole(compose.onNodeWithText("Совёнок Луми радуется!"))
        assertTrue(shadowOf(appSoundPool()).wasResourcePlayed(R.raw.pet_happy))
        // Moves the main clock 2100 ms ahead, after which the pat message must be gone.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100))
        compose.waitForNoText("Совёнок Луми радуется!")

        // Снять of the hat, the scarf, the glasses, the carpet, in the slots' order.
        assertEquals(4, compose.onAllNodesWithText("Снять").fetchSemanticsNodes().size)
        // With the order above, index 2 is the glasses, so only the scarf remains.
        compose.onAllNodesWithText("Снять")[2].performScrollTo().performClick()
        waitForSlot("Аксессуар", "Шарфик")

        compose.openTab("Магазин")
        // Дом also appears in the bottom bar. Excluding nodes under bottom_nav picks the shop's
        // own Дом.
        compose.onNode(hasText("Дом") and !hasAnyAncestor(hasTestTag("bottom_nav"))).performClick()
        compose.clickText("Ночник")
        compose.clickText("Надеть")
        compose.waitForNoText("Примерить")
        compose.openTab("Дом")
        compose.eventually { compose.onAllNodesWithContentDescription("Ночник").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithContentDescription("Ночник").performScrollTo().assertIsDisplayed()

        // onLast, because a name can appear more than once.
        listOf("Совёнок Луми", "Котёнок Кисточка", "Ёжик Пиксель").forEach { assertWhole(compose.onAllNodesWithText(it).onLast()) }

        compose.onNodeWithText("Ёжик Пиксель").performScrollTo().performClick()
        compose.eventually { compose.onAllNodesWithContentDescription("Ёжик Пиксель").fetchSemanticsNodes().isNotEmpty() }
        // After the hedgehog is picked, the owl's picture is gone.
        assertTrue(compose.onAllNodesWithContentDescription("Совёнок Луми").fetchSemanticsNodes().isEmpty())
    }

    /**
     * A fresh start with no purchases: every slot is empty and the hint never appears.
     */
    @Test
    fun withNothingOwnedTheSlotsAreEmptyAndNoHintShows() {
        compose.onboard()
        compose.openTab("Дом")
        compose.waitForText("Украшения")
        listOf("Шляпа", "Аксессуар", "Коврик").forEach { slot(it).assertTextEquals("пусто") }
        assertTrue(compose.onAllNodesWithText(hint).fetchSemanticsNodes().isEmpty())
    }
}
