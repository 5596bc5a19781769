/*
 * Colour theme choices a Pet holds in its colorTheme field.
 */
package ru.meltalio.propishi.domain.model

enum class PetColorTheme {
    BLUE_PURPLE, PEACH_MINT, SAND_GREEN
}
