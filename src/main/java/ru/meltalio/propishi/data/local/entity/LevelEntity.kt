package ru.meltalio.propishi.data.local.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Ids are supplied, not generated; new levels default to locked, uncompleted, zero stars.
 */
@Entity(tableName = "levels")
data class LevelEntity(
    @PrimaryKey val id: Int,
    val title: String,
    val description: String,
    val penReward: Int,
    val isCompleted: Boolean = false,
    val isLocked: Boolean = true,
    val starsEarned: Int = 0,
    val bestScore: Int = 0
)
