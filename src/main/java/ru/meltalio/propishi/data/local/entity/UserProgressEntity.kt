package ru.meltalio.propishi.data.local.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

// ═══════════════════════════════════════════════════════════════
//  ВАЛЮТА:
//    pensCurrency — ручки — для покупок в магазине.
//
//    firstVictoryBonusReceived — флаг единоразового бонуса
//    за первую победу.
// ═══════════════════════════════════════════════════════════════

/**
 * Запись прогресса пользователя: одна строка с id = 0, которую читают все запросы UserProgressDao.
 * Хранит весь прогресс пользователя: выбранный питомец,
 * прохождение онбординга, ручки, текущий уровень.
 */
@Entity(tableName = "user_progress")
data class UserProgressEntity(
    @PrimaryKey
    @ColumnInfo(name = "user_id")
    val id: Int = 0,

    @ColumnInfo(name = "selected_pet_id")
    val selectedPetId: String? = null,
    val hasCompletedOnboarding: Boolean = false,
    @ColumnInfo(name = "pens")
    val pensCurrency: Int = 0,
    @ColumnInfo(name = "current_level")
    val currentLevel: Int = 1,
    val highestUnlockedLevel: Int = 1,
    @ColumnInfo(name = "is_first_victory_bonus_received")
    val firstVictoryBonusReceived: Boolean = false
)
