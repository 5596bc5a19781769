/*
 * Builds the app's navigation graph. It reads the onboarding flag from AppViewModel to choose the
 * start screen, then leads from Welcome to PetSelection to Main, removing each onboarding screen
 * from the back stack as it leaves.
 */
package ru.meltalio.propishi.presentation

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import ru.meltalio.propishi.presentation.main.MainScreen
import ru.meltalio.propishi.presentation.navigation.Screen
import ru.meltalio.propishi.presentation.onboarding.PetSelectionScreen
import ru.meltalio.propishi.presentation.onboarding.WelcomeScreen

@Composable
fun ProPishiApp() {
    val navController = rememberNavController()
    val viewModel: AppViewModel = hiltViewModel()
    val hasCompletedOnboarding by viewModel.hasCompletedOnboarding.collectAsState()

    // Keyed on Unit, so initializeProgress runs once when this composable first enters
    // composition, not on every recomposition.
    LaunchedEffect(Unit) {
        viewModel.initializeProgress()
    }

    // Only an explicit true opens Main; false or null (flag not yet known) starts at Welcome.
    NavHost(
        navController = navController,
        startDestination = if (hasCompletedOnboarding == true) Screen.Main.route else Screen.Welcome.route,
        modifier = Modifier.fillMaxSize()
    ) {

        composable(Screen.Welcome.route) {
            WelcomeScreen(
                onGetStarted = {
                    navController.navigate(Screen.PetSelection.route) {
                        // Inclusive popUpTo removes Welcome itself, so Back from PetSelection does
                        // not return to Welcome.
                        popUpTo(Screen.Welcome.route) { inclusive = true }
                    }
                }
            )
        }

        composable(Screen.PetSelection.route) {
            PetSelectionScreen(
                onContinue = {
                    navController.navigate(Screen.Main.route) {
                        // Same pattern: PetSelection is removed, leaving Main at the root of the
                        // stack.
                        popUpTo(Screen.PetSelection.route) { inclusive = true }
                    }
                }
            )
        }

        composable(Screen.Main.route) { MainScreen() }

    }
}
