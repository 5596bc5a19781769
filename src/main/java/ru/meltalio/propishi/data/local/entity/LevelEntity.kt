/*
 * Room entity for the levels table that holds each level's text, its pen reward and the player's
 * progress on it.
 */
package ru.meltalio.propishi.data.local.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * The caller supplies the id because it is not generated. A new row starts locked and not
 * completed, with zero stars and zero score, and starsEarned is stored in the best_stars column.
 */
@Entity(tableName = "levels")
data class LevelEntity(
    @PrimaryKey @ColumnInfo(name = "level_id") val id: Int,
    val title: String,
    val description: String,
    val penReward: Int,
    @ColumnInfo(name = "is_completed") val isCompleted: Boolean = false,
    @ColumnInfo(name = "is_locked") val isLocked: Boolean = true,
    @ColumnInfo(name = "best_stars") val starsEarned: Int = 0,
    @ColumnInfo(name = "best_score") val bestScore: Int = 0
)
