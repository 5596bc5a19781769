/*
 * Groups template strokes with default thresholds of 0.8 coverage and 3 deviations.
 */
package ru.meltalio.propishi.domain.model

data class TrajectoryTemplate(
    val strokes: List<StrokeTemplate>,
    val successCoverage: Float = 0.8f,
    val maxDeviations: Int = 3
)
