@file:JvmName("BottomNavItemKt")

package ru.meltalio.propishi.presentation.navigation

/**
 * List order, Lessons, Home, Shop, is the iteration order of the tabs.
 */
val bottomNavItems = listOf(
    BottomNavItem.Lessons,
    BottomNavItem.Home,
    BottomNavItem.Shop
)
