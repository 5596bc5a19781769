/*
 * Plays the first two levels through MainActivity with synthetic strokes and checks the feedback,
 * progress, vibration, sounds and pen count after each stroke. It also checks that levels unlock
 * in order and that the results are written to the app database. The second test checks that a
 * finished level pays only once.
 */
package ru.meltalio.propishi

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.semantics.ProgressBarRangeInfo
import androidx.compose.ui.test.assert
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.assertTextEquals
import androidx.compose.ui.test.hasProgressBarRangeInfo
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.room.withTransaction
import kotlin.math.PI
import kotlin.math.cos
import kotlin.math.sin
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class LevelPlayTest {
    @get:Rule
    val compose = createAndroidComposeRule<MainActivity>()

    /**
     * Six strokes: lines at y 350, 500 and 650 from x 100 to 680, then verticals at x 300 and 500
     * from y 200 to 585, then a circle of radius 100 around (400, 800). The circle has 61 points,
     * and its first and last points coincide.
     */
    private val levelOne = listOf(
        listOf(Offset(100f, 350f), Offset(680f, 350f)),
        listOf(Offset(100f, 500f), Offset(680f, 500f)),
        listOf(Offset(100f, 650f), Offset(680f, 650f)),
        listOf(Offset(300f, 200f), Offset(300f, 585f)),
        listOf(Offset(500f, 200f), Offset(500f, 585f)),
        (0..60).map { Offset(400f + 100f * cos(2 * PI * it / 60).toFloat(), 800f + 100f * sin(2 * PI * it / 60).toFloat()) }
    )

    /**
     * Two slanting strokes that meet at (400, 250), plus a crossbar at y 425.
     */
    private val levelTwo = listOf(
        listOf(Offset(300f, 550f), Offset(400f, 250f)),
        listOf(Offset(400f, 250f), Offset(500f, 550f)),
        listOf(Offset(350f, 425f), Offset(450f, 425f))
    )

    /**
     * Checks the tagged progress bar's value on a 0 to 1 range.
     */
    private fun progressIs(value: Float) =
        compose.onNodeWithTag("level_progress").assert(hasProgressBarRangeInfo(ProgressBarRangeInfo(value, 0f..1f)))

    @Test
    fun tracingLevelOneEarnsPensAndOpensLevelTwo() {
        compose.onboard()
        compose.waitForText("Линии и круги")
        // At the start four levels are locked, and tapping a locked one leaves the list showing.
        assertEquals(4, compose.onAllNodesWithContentDescription("Уровень закрыт").fetchSemanticsNodes().size)
        compose.onNodeWithText("Буква А").performClick()
        compose.waitForIdle()
        compose.onNodeWithText("Линии и круги").assertIsDisplayed()

        compose.clickText("Линии и круги")
        compose.waitForText("Веди по пунктиру")
        compose.clickText("Как писать?")
        compose.onNodeWithTag("feedback").assertTextEquals("Веди пальцем слева направо по пунктирной линии")

        // Far from the line: refused.
        compose.stroke(listOf(Offset(100f, 60f), Offset(680f, 60f)))
        compose.onNodeWithTag("feedback").assertTextEquals("Веди по пунктиру")
        progressIs(0f)
        // Along the line, but in a rush.
        compose.stroke(levelOne[0], pointsPerSegment = 8)
        compose.onNodeWithTag("feedback").assertTextEquals("Помедленнее, у тебя отлично получается!")
        progressIs(0f)
        val vibrator = shadowOf(compose.activity.getSystemService(android.os.Vibrator::class.java))
        assertEquals(250L, vibrator.milliseconds)

        // The circle already has 60 segments, so 3 points per segment is enough. Two-point lines
        // get 100.
        levelOne.forEach { compose.stroke(it, pointsPerSegment = if (it.size > 2) 3 else 100) }
        compose.waitForText("Молодец! Первые ручки уже у нас. Смотри, вот счётчик!")
        compose.onNodeWithText("Совёнок Луми").assertIsDisplayed()
        val sounds = shadowOf(appSoundPool())
        // Error comes from the refused strokes above. Success, victory and reward come from
        // finishing the level.
        listOf(R.raw.success, R.raw.error, R.raw.victory, R.raw.reward).forEach { assertTrue(sounds.wasResourcePlayed(it)) }

        compose.clickText("Понятно")
        compose.waitForText("Здесь копятся твои ручки!")
        compose.waitForTagText("pen_counter", "15")
        // Finishing level one unlocks one level, so the locked count drops from 4 to 3.
        compose.eventually { compose.onAllNodesWithContentDescription("Уровень закрыт").fetchSemanticsNodes().size == 3 }
        compose.onNodeWithContentDescription("Пройден").assertExists()
        assertTrue(runBlocking { appDatabase().levelDao().getAllLevels().first()[0].isCompleted })

        compose.clickText("Буква А")
        compose.waitForText("Веди по пунктиру")
        levelTwo.forEach { compose.stroke(it) }
        compose.clickText("Понятно")
        // 27 − 15 means level two pays 12.
        compose.waitForTagText("pen_counter", "27")
        assertEquals(27, runBlocking { appDatabase().userProgressDao().getUserProgressSync()!!.pensCurrency })
    }

    @Test
    fun finishedLevelPaysOnce() {
        compose.onboard()
        compose.clickText("Линии и круги")
        compose.waitForText("Веди по пунктиру")
        // Five skips leave the circle as the last stroke. Drawing it again and skipping once more
        // must not pay a second time.
        repeat(5) { compose.clickText("Пропустить") }
        compose.stroke(levelOne[5], pointsPerSegment = 3)
        // The last stroke drawn again and a skip after the end.
        compose.stroke(levelOne[5], pointsPerSegment = 3)
        compose.clickText("Пропустить")
        compose.waitForText("Молодец! Первые ручки уже у нас. Смотри, вот счётчик!")
        // Room runs transactions one after another, so this read waits for any pay-out queued before it.
        val pens = runBlocking { appDatabase().run { withTransaction { userProgressDao().getUserProgressSync()!!.pensCurrency } } }
        assertEquals(15, pens)
    }
}
