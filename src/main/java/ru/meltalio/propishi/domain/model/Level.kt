/*
 * Domain level record whose defaults describe a locked, uncompleted level with no stars or score.
 */
package ru.meltalio.propishi.domain.model

data class Level(
    val id: Int,
    val title: String,
    val description: String,
    val penReward: Int,
    val isCompleted: Boolean = false,
    val isLocked: Boolean = true,
    val starsEarned: Int = 0,
    val bestScore: Int = 0,
)
