/*
 * Frames the tabbed part of the app. The top bar holds the pens count, the parents' lock and an
 * optional currency hint, the bottom bar holds the tabs and an optional shop hint, and a NavHost
 * starts at the lessons list. The lock opens the parent zone only after ParentalGate passes: the
 * lock button sets the local showParentalGate flag, and both outcomes of the gate clear it. A
 * level route carries its id as an int argument, and when the level ends the screen pops back and
 * asks MainViewModel for that level's hints.
 */
package ru.meltalio.propishi.presentation.main

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawingPadding
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Create
import androidx.compose.material.icons.filled.Lock
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.NavigationBar
import androidx.compose.material3.NavigationBarItem
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavType
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.navigation.compose.rememberNavController
import androidx.navigation.navArgument
import ru.meltalio.propishi.R
import ru.meltalio.propishi.presentation.components.ParentalGate
import ru.meltalio.propishi.presentation.home.HomeScreen
import ru.meltalio.propishi.presentation.lessons.LessonsScreen
import ru.meltalio.propishi.presentation.level.LevelPlayScreen
import ru.meltalio.propishi.presentation.navigation.Screen
import ru.meltalio.propishi.presentation.navigation.bottomNavItems
import ru.meltalio.propishi.presentation.parent.ParentZoneScreen
import ru.meltalio.propishi.presentation.shop.ShopScreen

/**
 * The pens counter and the parents' entry on top, the tabs below; finishing a level comes back to
 * the lessons and shows the hints for it.
 */
@Composable
fun MainScreen(viewModel: MainViewModel = hiltViewModel()) {
    // The controller is remembered with this composition, so the back stack lasts only as long as
    // MainScreen stays composed.
    val navController = rememberNavController()
    val pens by viewModel.pensCurrency.collectAsState()
    val showPenCounterHint by viewModel.showPenCounterHint.collectAsState()
    val showShopTabHint by viewModel.showShopTabHint.collectAsState()
    // Read as state so the selected tab follows navigation; it is null before the graph has a
    // destination, and then no tab is selected.
    val currentRoute = navController.currentBackStackEntryAsState().value?.destination?.route
    // Plain remember, so an open gate is closed again if the activity is recreated.
    val showParentalGate = remember { mutableStateOf(false) }

    Scaffold(
        modifier = Modifier.safeDrawingPadding(),
        topBar = {
            Column {
                Row(Modifier.fillMaxWidth().padding(horizontal = 16.dp), verticalAlignment = Alignment.CenterVertically) {
                    Text(stringResource(R.string.app_name), style = MaterialTheme.typography.titleLarge)
                    Spacer(Modifier.weight(1f))
                    Icon(Icons.Filled.Create, contentDescription = stringResource(R.string.currency_pens))
                    Spacer(Modifier.width(4.dp))
                    Text("$pens", Modifier.testTag("pen_counter"), style = MaterialTheme.typography.titleLarge)
                    IconButton(onClick = { showParentalGate.value = true }) {
                        Icon(Icons.Filled.Lock, contentDescription = stringResource(R.string.parent_zone_title))
                    }
                }
                // The hint sits under the top row at its end, near the counter.
                if (showPenCounterHint) Hint(stringResource(R.string.currency_tooltip), Modifier.align(Alignment.End))
            }
        },
        bottomBar = {
            Column {
                if (showShopTabHint) Hint(stringResource(R.string.to_shop), Modifier.align(Alignment.End))
                NavigationBar(Modifier.testTag("bottom_nav")) {
                    // A tab is selected only when the current route equals its route exactly.
                    bottomNavItems.forEach { item ->
                        val selected = currentRoute == item.route
                        NavigationBarItem(
                            selected = selected,
                            onClick = {
                                navController.navigate(item.route) {
                                    // Popping to lessons keeps the lessons list at the bottom of
                                    // the stack, so switching tabs doesn't pile up entries.
                                    // launchSingleTop stops a second copy from opening when the
                                    // current tab is tapped again.
                                    popUpTo(Screen.Lessons.route)
                                    launchSingleTop = true
                                }
                            },
                            icon = { Icon(if (selected) item.selectedIcon else item.unselectedIcon, contentDescription = null) },
                            label = { Text(item.title) }
                        )
                    }
                }
            }
        }
    ) { padding ->
        Box(Modifier.padding(padding)) {
            // Lessons is the start destination, and the tabs pop back to it.
            NavHost(navController = navController, startDestination = Screen.Lessons.route) {
                composable(Screen.Lessons.route) {
                    // The level route is built from the tapped id and read back below as an int
                    // argument.
                    LessonsScreen(onLevelClick = { navController.navigate(Screen.LevelPlay.createRoute(it)) })
                }
                composable(Screen.Home.route) { HomeScreen() }
                composable(Screen.Shop.route) { ShopScreen() }
                // If the argument is missing, the level id falls back to 1.
                composable(
                    Screen.LevelPlay.route,
                    arguments = listOf(navArgument(Screen.LevelPlay.LEVEL_ID_ARG) { type = NavType.IntType })
                ) { entry ->
                    val levelId = entry.arguments?.getInt(Screen.LevelPlay.LEVEL_ID_ARG) ?: 1
                    // The level is popped first, so the completion hints appear over the screen
                    // beneath it, which is the lessons list when the level was opened from there.
                    LevelPlayScreen(levelId = levelId, onFinished = {
                        navController.popBackStack()
                        viewModel.showLevelCompletionHints(levelId)
                    })
                }
                // In this file the only way to navigate here is the gate's onPassed.
                composable(Screen.ParentZone.route) { ParentZoneScreen() }
            }
        }
    }

    // The gate is drawn after the Scaffold, so it appears over whichever screen is showing.
    if (showParentalGate.value) {
        ParentalGate(
            title = stringResource(R.string.parent_zone_title),
            onPassed = {
                showParentalGate.value = false
                navController.navigate(Screen.ParentZone.route)
            },
            onDismiss = { showParentalGate.value = false }
        )
    }
}

/**
 * A tinted, rounded box padded both outside and inside; the caller chooses its alignment.
 */
@Composable
private fun Hint(text: String, modifier: Modifier) {
    Surface(modifier.padding(8.dp), color = MaterialTheme.colorScheme.tertiaryContainer, shape = MaterialTheme.shapes.medium) {
        Text(text, Modifier.padding(8.dp))
    }
}
