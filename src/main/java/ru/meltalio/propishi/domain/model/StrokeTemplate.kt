/*
 * Describes a template stroke as a list of Compose offsets, with a type and a tolerance radius
 * defaulting to 12.
 */
package ru.meltalio.propishi.domain.model

import androidx.compose.ui.geometry.Offset

data class StrokeTemplate(
    val id: Int,
    val points: List<Offset>,
    val type: StrokeType,
    val toleranceRadius: Float = 12f
)
