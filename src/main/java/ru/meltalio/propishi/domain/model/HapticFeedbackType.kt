/*
 * Haptic feedback kinds, with NONE as the no-feedback option.
 */
package ru.meltalio.propishi.domain.model

enum class HapticFeedbackType {
    NONE, ERROR, WARNING, CRITICAL
}
