/*
 * Lists the six shapes a template stroke can take.
 */
package ru.meltalio.propishi.domain.model

enum class StrokeType {
    HORIZONTAL_LINE,
    VERTICAL_LINE,
    DIAGONAL_LEFT,
    DIAGONAL_RIGHT,
    CIRCLE,
    CURVE
}
