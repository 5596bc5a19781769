/*
 * Domain pet record with a string id and theme and home enum fields.
 */
package ru.meltalio.propishi.domain.model

data class Pet(
    val id: String,
    val name: String,
    val trait1: String,
    val trait2: String,
    val phrase: String,
    val onboardingText: String,
    val colorTheme: PetColorTheme,
    val homeType: HomeType
)
