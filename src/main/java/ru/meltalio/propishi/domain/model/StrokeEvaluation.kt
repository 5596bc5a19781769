/*
 * Holds the result of checking a stroke: coverage, deviation count, validity, feedback text and
 * haptic type.
 */
package ru.meltalio.propishi.domain.model

data class StrokeEvaluation(
    val coverage: Float,
    val deviationCount: Int,
    val isValid: Boolean,
    val feedback: String,
    val hapticFeedback: HapticFeedbackType = HapticFeedbackType.NONE
)
