/*
 * Unit-tests TrajectoryEvaluator.evaluateStroke against one horizontal template, with no Android
 * runtime. The template comes from generateHorizontalLine, starting at (100, 100) with length 600
 * and 30 points, and has a tolerance of 40. Each stroke is a row of evenly spaced points over the
 * same span. Varying the point count varies how fast the stroke is judged, while a changed y or
 * span varies distance and coverage.
 */
package ru.meltalio.propishi

import androidx.compose.ui.geometry.Offset
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import ru.meltalio.propishi.domain.model.HapticFeedbackType
import ru.meltalio.propishi.domain.model.StrokeTemplate
import ru.meltalio.propishi.domain.model.StrokeType
import ru.meltalio.propishi.domain.model.UserStroke
import ru.meltalio.propishi.domain.util.TrajectoryEvaluator

class TrajectoryEvaluatorTest {
    /**
     * With a tolerance of 40, strokes at y = 105 lie 5 off the line and those at y = 300 lie 200
     * off.
     */
    private val line = StrokeTemplate(
        id = 1,
        points = TrajectoryEvaluator.generateHorizontalLine(Offset(100f, 100f), 600f, 30),
        type = StrokeType.HORIZONTAL_LINE,
        toleranceRadius = 40f
    )

    private fun evaluate(points: List<Offset>) = TrajectoryEvaluator.evaluateStroke(UserStroke(points), line)

    /**
     * count must be above 1, since each step divides by count − 1. For example, along(100, 690,
     * 105, 120) steps 590 / 119 ≈ 4.96 px.
     */
    private fun along(from: Float, to: Float, y: Float, count: Int) =
        (0 until count).map { Offset(from + (to - from) * it / (count - 1), y) }

    @Test
    fun aSlowTraceAlongTheLineIsValid() {
        // The trace runs to 690, past the line's end, and coverage comes out at exactly 1.
        val evaluation = evaluate(along(100f, 690f, 105f, 120))
        assertTrue(evaluation.isValid)
        assertEquals(1f, evaluation.coverage)
        assertEquals("Отлично!", evaluation.feedback)
        assertEquals(HapticFeedbackType.NONE, evaluation.hapticFeedback)
    }

    @Test
    fun speedOutranksEverythingAndFailsTheStroke() {
        // 10 points step about 65.6 px (590 / 9). The stroke fails with CRITICAL haptics even
        // though its distance and span match the valid trace.
        val tooFast = evaluate(along(100f, 690f, 105f, 10))
        assertFalse(tooFast.isValid)
        assertEquals(HapticFeedbackType.CRITICAL, tooFast.hapticFeedback)
        assertEquals("Помедленнее, у тебя отлично получается!", tooFast.feedback)

        // 75 points step about 8 px (590 / 74). That still passes, but with the slow-down hint.
        val ratherFast = evaluate(along(100f, 690f, 105f, 75))
        assertTrue(ratherFast.isValid)
        assertEquals("Чуть помедленнее будет лучше", ratherFast.feedback)
    }

    @Test
    fun partialAndDistantStrokesAreRefusedWithTheirHints() {
        // An empty stroke gets the generic retry hint.
        assertEquals("Попробуй ещё раз", evaluate(emptyList()).feedback)

        val distant = evaluate(along(100f, 690f, 300f, 120))
        assertFalse(distant.isValid)
        assertEquals("Веди по пунктиру", distant.feedback)
        assertEquals(HapticFeedbackType.WARNING, distant.hapticFeedback)

        // Covering only 100 to 160 of the 600 px line fails on coverage and gets the encouraging
        // hint instead of success.
        val aFifth = evaluate(along(100f, 160f, 100f, 60))
        assertFalse(aFifth.isValid)
        assertEquals("Хорошо! Ещё немного", aFifth.feedback)
    }
}
