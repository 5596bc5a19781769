/*
 * Scores a drawn stroke against a template point path and generates template paths. evaluateStroke
 * derives three metrics through private helpers (template coverage within the tolerance radius,
 * off-track user points, and speed estimated from point count) and maps them, in a fixed priority,
 * to a haptic level, feedback text and a validity flag. The object keeps no state, so calls can
 * come in any order.
 */
package ru.meltalio.propishi.domain.util

import androidx.compose.ui.geometry.Offset
import ru.meltalio.propishi.domain.model.HapticFeedbackType
import ru.meltalio.propishi.domain.model.StrokeEvaluation
import ru.meltalio.propishi.domain.model.StrokeTemplate
import ru.meltalio.propishi.domain.model.UserStroke
import kotlin.math.PI
import kotlin.math.cos
import kotlin.math.sin
import kotlin.math.sqrt
import kotlin.math.pow

/**
 * Оценщик траектории пользователя с использованием Offset
 */
object TrajectoryEvaluator {

    /**
     * Оценить попытку пользователя
     */
    fun evaluateStroke(
        userStroke: UserStroke,
        template: StrokeTemplate
    ): StrokeEvaluation {
        // An empty stroke returns an invalid result with zero metrics at once, so the helpers
        // never see an empty user list.
        if (userStroke.points.isEmpty()) {
            return StrokeEvaluation(
                coverage = 0f,
                deviationCount = 0,
                isValid = false,
                feedback = "Попробуй ещё раз",
                hapticFeedback = HapticFeedbackType.NONE
            )
        }

        // 1. Базовые метрики
        val coverage = calculateCoverage(userStroke.points, template.points, template.toleranceRadius)
        val deviations = countDeviations(userStroke.points, template.points, template.toleranceRadius)
        val speedPxPerSec = calculateAverageSpeed(userStroke.points)

        // 2. Параметры скорости
        val isTooFast = speedPxPerSec > 550f
        // Speed bands: above 550 is too fast and blocks validity, while above 450 up to 550 only
        // changes the text.
        val isModeratelyFast = speedPxPerSec > 450f && speedPxPerSec <= 550f

        // 3. Haptic feedback по скорости и высоким отклонениям
        val haptic = when {
            isTooFast -> HapticFeedbackType.CRITICAL
            // Branch order matters: 45 deviations gives WARNING, 35 gives ERROR, and any too-fast
            // stroke is CRITICAL regardless of deviations.
            deviations > 40 -> HapticFeedbackType.WARNING
            deviations > 30 -> HapticFeedbackType.ERROR
            else -> HapticFeedbackType.NONE
        }

        // 4. Текст фидбека (без метрик в тексте)
        val feedback = when {
            isTooFast -> "Помедленнее, у тебя отлично получается!"
            isModeratelyFast -> "Чуть помедленнее будет лучше"
            // Speed messages win over everything, low coverage is checked before deviation counts,
            // and the over-50 case comes before over-40.
            coverage < 0.1f -> "Веди по пунктиру"
            deviations > 50 -> "Немного ближе к линии"
            deviations > 40 -> "Старайся не отклоняться от линии"
            coverage >= 0.25f -> "Отлично!"
            coverage >= 0.15f -> "Хорошо! Ещё немного"
            else -> "Почти! Давай ещё разок"
        }

        // 5. Валидность: достаточное покрытие и не слишком высокая скорость
        val isValid = coverage >= 0.25f && !isTooFast

        return StrokeEvaluation(
            coverage = coverage,
            deviationCount = deviations,
            isValid = isValid,
            feedback = feedback,
            hapticFeedback = haptic
        )
    }

    private fun calculateCoverage(
        userPoints: List<Offset>,
        templatePoints: List<Offset>,
        tolerance: Float
    ): Float {
        if (templatePoints.isEmpty()) return 0f

        var coveredPoints = 0
        templatePoints.forEach { template ->
            val covered = userPoints.any { user ->
                distance(user, template) <= tolerance
            }
            if (covered) coveredPoints++
        }

        // Example: 20 of 50 template points reached gives 0.4, which passes the 0.25 validity
        // threshold; an empty template gives 0.
        return coveredPoints.toFloat() / templatePoints.size
    }

    private fun countDeviations(
        userPoints: List<Offset>,
        templatePoints: List<Offset>,
        tolerance: Float
    ): Int {
        // Counts user points farther than tolerance from every template point, so with an empty
        // template every user point counts.
        return userPoints.count { point ->
            val onTrack = templatePoints.any { template ->
                distance(point, template) <= tolerance
            }
            !onTrack
        }
    }

    private fun calculateAverageSpeed(points: List<Offset>): Float {
        if (points.size < 2) return 0f

        var totalDistance = 0f
        for (i in 1 until points.size) {
            totalDistance += distance(points[i - 1], points[i])
        }

        // Assumes one point per 16 ms frame instead of real timestamps: 10 points 10 px apart give
        // 90 px over 0.16 s, about 562 px/s, which is too fast.
        val estimatedTime = points.size * 0.016f  // ~60 FPS
        return if (estimatedTime > 0) totalDistance / estimatedTime else 0f
    }

    private fun distance(p1: Offset, p2: Offset): Float {
        return sqrt((p1.x - p2.x).pow(2) + (p1.y - p2.y).pow(2))
    }

    // === ГЕНЕРАТОРЫ ===
    fun generateHorizontalLine(start: Offset, length: Float, pointCount: Int = 50): List<Offset> {
        // Steps by length/pointCount and stops one step short, so with length 100 and 50 points
        // the last x is start.x + 98.
        return (0 until pointCount).map { i ->
            Offset(start.x + i * length / pointCount, start.y)
        }
    }

    fun generateVerticalLine(start: Offset, length: Float, pointCount: Int = 50): List<Offset> {
        return (0 until pointCount).map { i ->
            Offset(start.x, start.y + i * length / pointCount)
        }
    }

    fun generateCircle(center: Offset, radius: Float, pointCount: Int = 100): List<Offset> {
        // Angles run from 0 to just under 2π, so no duplicate closing point; with y growing
        // downward it goes clockwise on screen.
        return (0 until pointCount).map { i ->
            val angle = 2 * PI * i / pointCount
            Offset(
                center.x + cos(angle).toFloat() * radius,
                center.y + sin(angle).toFloat() * radius
            )
        }
    }

    /**
     * Генератор для диагональных линий
     */
    fun generateDiagonalLine(start: Offset, end: Offset, pointCount: Int = 50): List<Offset> {
        // ratio never reaches 1, so end itself is excluded; a non-positive pointCount gives an
        // empty list.
        return (0 until pointCount).map { i ->
            val ratio = i.toFloat() / pointCount
            Offset(
                x = start.x + (end.x - start.x) * ratio,
                y = start.y + (end.y - start.y) * ratio
            )
        }
    }
}
