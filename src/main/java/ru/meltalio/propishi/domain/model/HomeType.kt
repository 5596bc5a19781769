/*
 * Home kinds a Pet can have through its homeType field.
 */
package ru.meltalio.propishi.domain.model

enum class HomeType {
    LIBRARY, WORKSHOP, BURROW
}
