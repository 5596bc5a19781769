/*
 * Holds a user's progress; a fresh instance starts at level 1, with no pet, no pens and no
 * onboarding or bonus done.
 */
package ru.meltalio.propishi.domain.model

data class UserProgress(
    val selectedPetId: String? = null,
    val hasCompletedOnboarding: Boolean = false,
    val pensCurrency: Int = 0,
    val currentLevel: Int = 1,
    val highestUnlockedLevel: Int = 1,
    val firstVictoryBonusReceived: Boolean = false
)
