/*
 * Drives the first run on a Robolectric-hosted MainActivity: the "Начать" button, the pet pager,
 * and on to Main. It then checks what the database stored, and that a fresh launch skips the start
 * screen. Each step waits for its text before asserting, because the app's coroutines settle
 * between steps. Reads go through appDatabase, the app's own singleton, so they see the rows the
 * UI wrote.
 */
package ru.meltalio.propishi

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.performScrollToIndex
import androidx.test.core.app.ActivityScenario
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class OnboardingTest {
    @get:Rule
    val compose = createAndroidComposeRule<MainActivity>()

    @Test
    fun choosingKistochkaOpensMainAndTheNextStartToo() {
        compose.clickText("Начать")
        compose.waitForText("Совёнок Луми")
        listOf("Умный · Любопытный", "«Помогу тебе в учёбе!»").forEach { compose.onNodeWithText(it).assertIsDisplayed() }
        compose.onNodeWithText("Привет! Я Луми", substring = true).assertIsDisplayed()
        compose.onNodeWithContentDescription("Совёнок Луми").assertIsDisplayed()

        // No pet chosen yet: continuing stays here.
        compose.clickText("Дальше")
        // The first page is still shown, so "Дальше" without a selection does not move on.
        compose.onNodeWithText("Совёнок Луми").assertIsDisplayed()

        // onNode demands exactly one scrollable node. Index 1 of it is the second pet, and
        // waitForText follows because the page turn settles asynchronously.
        compose.onNode(hasScrollAction()).performScrollToIndex(1)
        compose.waitForText("Котёнок Кисточка")
        compose.onNodeWithText("Игривый · Творческий").assertIsDisplayed()
        compose.onNodeWithContentDescription("Котёнок Кисточка").assertIsDisplayed()
        // A touch right after the page turn may go to the pager: the button is clicked through its
        // semantics.
        compose.onNodeWithTag("select_kistochka").performSemanticsAction(SemanticsActions.OnClick)
        compose.clickText("Дальше")
        compose.waitForText("Уроки")

        // The row is written away from the test thread, so this polls until the flag is set; a
        // single read right after the click could see the old row. The !! fails the test if no
        // progress row exists at all.
        compose.eventually { runBlocking { appDatabase().userProgressDao().getUserProgressSync()!!.hasCompletedOnboarding } }
        val progress = runBlocking { appDatabase().userProgressDao().getUserProgressSync()!! }
        assertEquals("kistochka", progress.selectedPetId)
        assertTrue(progress.hasCompletedOnboarding)

        // Finishing the rule's activity and launching a new one checks the stored flag rather than
        // in-memory state. No "Начать" node means the start screen was skipped.
        compose.activity.finish()
        ActivityScenario.launch(MainActivity::class.java).use {
            compose.waitForText("Уроки")
            assertTrue(compose.onAllNodesWithText("Начать").fetchSemanticsNodes().isEmpty())
        }
    }
}
