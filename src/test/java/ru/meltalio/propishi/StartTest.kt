package ru.meltalio.propishi

import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StartTest {
    @get:Rule
    val compose = createAndroidComposeRule<MainActivity>()

    @Test
    fun firstLaunchShowsWelcome() {
        compose.waitUntil(10_000) { compose.onAllNodesWithText("Начать").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("Начать").assertIsDisplayed()
    }
}
