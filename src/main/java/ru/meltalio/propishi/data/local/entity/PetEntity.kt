/*
 * Room entity for the pets table, keyed by a string id that the caller supplies.
 */
package ru.meltalio.propishi.data.local.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Every column is a non-null string with no default, so each value must be given when the row is
 * built.
 */
@Entity(tableName = "pets")
data class PetEntity(
    @PrimaryKey val id: String,
    val name: String,
    val trait1: String,
    val trait2: String,
    val phrase: String,
    val onboardingText: String,
    val colorTheme: String,
    val homeType: String
)
