package ru.meltalio.propishi.data.local.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

// ═══════════════════════════════════════════════════════════════
//  ВАЛЮТА:
//    pensCurrency — пёрышки — для покупок в магазине.
//
//    firstVictoryBonusReceived — флаг единоразового бонуса
//    за первую победу.
// ═══════════════════════════════════════════════════════════════

/**
 * Запись прогресса пользователя, по умолчанию id = 1.
 * Хранит весь прогресс пользователя: выбранный питомец,
 * прохождение онбординга, пёрышки, текущий уровень.
 */
@Entity(tableName = "user_progress")
data class UserProgressEntity(
    @PrimaryKey
    val id: Int = 1,

    val selectedPetId: String? = null,
    val hasCompletedOnboarding: Boolean = false,
    val pensCurrency: Int = 0,
    val currentLevel: Int = 1,
    val highestUnlockedLevel: Int = 1,
    val firstVictoryBonusReceived: Boolean = false
)
