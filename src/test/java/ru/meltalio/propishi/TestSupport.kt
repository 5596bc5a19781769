package ru.meltalio.propishi

import android.app.Application
import android.media.SoundPool
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.assertTextEquals
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.AndroidComposeTestRule
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTouchInput
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ApplicationProvider
import dagger.hilt.internal.GeneratedComponentManagerHolder
import javax.inject.Provider
import kotlinx.coroutines.runBlocking
import ru.meltalio.propishi.data.local.ProPishiDatabase
import ru.meltalio.propishi.data.repository.ShopRepositoryImpl
import ru.meltalio.propishi.presentation.AppViewModel
import ru.meltalio.propishi.presentation.util.SoundManager

fun ComposeTestRule.waitForText(text: String, timeoutMillis: Long = 10_000, substring: Boolean = false) =
    waitUntil(timeoutMillis) { onAllNodesWithText(text, substring).fetchSemanticsNodes().isNotEmpty() }

fun ComposeTestRule.waitForNoText(text: String, timeoutMillis: Long = 10_000, substring: Boolean = false) =
    waitUntil(timeoutMillis) { onAllNodesWithText(text, substring).fetchSemanticsNodes().isEmpty() }

/**
 * Waits for a condition. waitUntil alone doesn't run the main looper, where the app's coroutines
 * resume, so each check first lets the app settle.
 */
fun ComposeTestRule.eventually(condition: () -> Boolean) = waitUntil(10_000) {
    waitForIdle()
    condition()
}

/** Waits until the node with the tag shows exactly the text. */
fun ComposeTestRule.waitForTagText(tag: String, text: String, timeoutMillis: Long = 10_000) =
    waitUntil(timeoutMillis) { runCatching { onNodeWithTag(tag).assertTextEquals(text) }.isSuccess }

fun ComposeTestRule.clickText(text: String) {
    waitForText(text)
    onNodeWithText(text).performClick()
    waitForIdle()
}

/** A tab of the main screen's bottom bar. */
fun ComposeTestRule.openTab(title: String) {
    onNode(hasText(title) and hasAnyAncestor(hasTestTag("bottom_nav"))).performClick()
    waitForIdle()
}

/**
 * Welcome, then the first pet, then Main, once the start screen has turned to Main (a Main opened
 * before that is opened again).
 */
fun AndroidComposeTestRule<*, MainActivity>.onboard() {
    clickText("Начать")
    waitForText("Совёнок Луми")
    clickText("Выбрать")
    clickText("Дальше")
    eventually { ViewModelProvider(activity)[AppViewModel::class.java].hasCompletedOnboarding.value == true }
    waitForText("Уроки")
}

/** One stroke through the given corners; 100 points a segment is slow enough for the evaluator. */
fun ComposeTestRule.stroke(corners: List<Offset>, pointsPerSegment: Int = 100) {
    onNodeWithTag("drawing_canvas").performTouchInput {
        down(corners.first())
        corners.zipWithNext().forEach { (from, to) ->
            for (i in 1..pointsPerSegment) moveTo(from + (to - from) * (i / pointsPerSegment.toFloat()))
        }
        up()
    }
    waitForIdle()
}

/** A singleton of the app's real Hilt graph, read from the generated component. */
private inline fun <reified T> singleton(field: String): T {
    val component = (ApplicationProvider.getApplicationContext<Application>() as GeneratedComponentManagerHolder)
        .generatedComponent()
    val provider = component.javaClass.getDeclaredField(field).apply { isAccessible = true }.get(component)
    return (provider as Provider<*>).get() as T
}

fun appDatabase(): ProPishiDatabase = singleton("provideDatabaseProvider")

fun appSoundPool(): SoundPool = singleton<SoundManager>("soundManagerProvider").soundPool

/** Pens as if levels were finished, and items bought through the app's own shop repository. */
fun giveAndBuy(pens: Int, vararg items: Pair<String, Int>) = runBlocking {
    val db = appDatabase()
    db.userProgressDao().addPens(pens)
    val shop = ShopRepositoryImpl(db.shopDao(), db.userProgressDao())
    items.forEach { (id, price) -> shop.purchaseItem(id, price).getOrThrow() }
}

/** Picks the right answer of the parental gate, or a wrong one. */
fun ComposeTestRule.answerParentalGate(right: Boolean) {
    waitForText("сколько будет", substring = true)
    val question = onNodeWithText("сколько будет", substring = true).fetchSemanticsNode()
        .config[SemanticsProperties.Text].joinToString()
    val (a, b) = Regex("(\\d+) × (\\d+)").find(question)!!.destructured
    val answer = if (right) a.toInt() * b.toInt() else (a.toInt() - 1) * b.toInt()
    onNode(hasText("$answer") and hasClickAction()).performClick()
    waitForIdle()
}
