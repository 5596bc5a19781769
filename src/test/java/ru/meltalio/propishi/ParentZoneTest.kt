/*
 * Checks the parental gate in front of the parent zone. A wrong product keeps the zone closed, and
 * the right one opens it with its purchase list. The zone's reset returns the app to "Начать" with
 * a zeroed progress row. Setup gives 12 pens and buys "hat_1" for 12 through the repository, so
 * the list has exactly one item.
 */
package ru.meltalio.propishi

import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.performClick
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ParentZoneTest {
    @get:Rule
    val compose = createAndroidComposeRule<MainActivity>()

    /**
     * Lets the gate dialog compose, so that answerParentalGate can read its question.
     */
    private fun openParentalGate() {
        compose.onNodeWithContentDescription("Для родителей").performClick()
        compose.waitForIdle()
    }

    @Test
    fun theRightAnswerOpensTheZoneWhoseResetStartsOver() {
        compose.onboard()
        giveAndBuy(12, "hat_1" to 12)

        openParentalGate()
        // A wrong answer is (a − 1) × b, so for 3 × 4 the button 8 is pressed. The dialog closes
        // and "Покупки" must not appear.
        compose.answerParentalGate(right = false)
        compose.waitForNoText("сколько будет", substring = true)
        assertTrue(compose.onAllNodesWithText("Покупки").fetchSemanticsNodes().isEmpty())

        openParentalGate()
        compose.answerParentalGate(right = true)
        compose.waitForText("Покупки")
        compose.waitForText("• Шляпка")

        compose.clickText("Сбросить прогресс")
        compose.waitForText("Начать")
        // Clearing deletes the row, then writes a fresh one.
        val dao = appDatabase().userProgressDao()
        // Polling until the row is non-null avoids reading in the gap between the delete and the
        // new insert.
        compose.eventually { runBlocking { dao.getUserProgressSync() } != null }
        val progress = runBlocking { dao.getUserProgressSync()!! }
        assertEquals(0, progress.pensCurrency)
        assertNull(progress.selectedPetId)
    }
}
