/*
 * Holds the route string for each destination in the navigation graph.
 */
package ru.meltalio.propishi.presentation.navigation

sealed class Screen(val route: String) {
    data object Welcome : Screen("welcome")
    data object PetSelection : Screen("pet_selection")
    data object Home : Screen("home")
    data object Shop : Screen("shop")
    data object Lessons : Screen("lessons")
    data object ParentZone : Screen("parent_zone")

    data object Main : Screen("main")

    /**
     * createRoute fills the {levelId} placeholder, so 7 gives level_play/7. LEVEL_ID_ARG has to
     * match the placeholder's name.
     */
    data object LevelPlay : Screen("level_play/{levelId}") {
        fun createRoute(levelId: Int) = "level_play/$levelId"
        const val LEVEL_ID_ARG = "levelId"
    }
}
