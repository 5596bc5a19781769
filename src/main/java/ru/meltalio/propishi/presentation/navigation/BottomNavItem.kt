/*
 * Defines the three bottom-bar tabs. Each tab pairs a Screen route with a Russian label, a filled
 * icon for the selected state and an outlined icon otherwise. Taking the routes from Screen keeps
 * tab navigation and the navigation graph on the same strings.
 */
package ru.meltalio.propishi.presentation.navigation

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Home
import androidx.compose.material.icons.filled.School
import androidx.compose.material.icons.filled.ShoppingBag
import androidx.compose.material.icons.outlined.Home as OutlinedHome
import androidx.compose.material.icons.outlined.School as OutlinedSchool
import androidx.compose.material.icons.outlined.ShoppingBag as OutlinedShoppingBag
import androidx.compose.ui.graphics.vector.ImageVector

sealed class BottomNavItem(
    val route: String,
    val title: String,
    val selectedIcon: ImageVector,
    val unselectedIcon: ImageVector
) {
    data object Lessons : BottomNavItem(
        route = Screen.Lessons.route,
        title = "Уроки",
        selectedIcon = Icons.Filled.School,
        unselectedIcon = Icons.Outlined.OutlinedSchool
    )

    data object Home : BottomNavItem(
        route = Screen.Home.route,
        title = "Дом",
        selectedIcon = Icons.Filled.Home,
        unselectedIcon = Icons.Outlined.OutlinedHome
    )

    data object Shop : BottomNavItem(
        route = Screen.Shop.route,
        title = "Магазин",
        selectedIcon = Icons.Filled.ShoppingBag,
        unselectedIcon = Icons.Outlined.OutlinedShoppingBag
    )
}

/**
 * The tabs appear in this list's order: Lessons, Home, Shop. A new BottomNavItem subclass is not
 * shown as a tab unless it is also added here.
 */
val bottomNavItems = listOf(
    BottomNavItem.Lessons,
    BottomNavItem.Home,
    BottomNavItem.Shop
)
