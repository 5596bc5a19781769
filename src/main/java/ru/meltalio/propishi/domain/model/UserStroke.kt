/*
 * Holds a stroke's points and a timestamp that defaults to construction time in epoch
 * milliseconds.
 */
package ru.meltalio.propishi.domain.model

import androidx.compose.ui.geometry.Offset

data class UserStroke(
    val points: List<Offset>,
    val timestamp: Long = System.currentTimeMillis()
)
