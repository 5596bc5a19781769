/*
 * Starts MainActivity as a JUnit test and lets it settle. It then saves the decor view as a PNG,
 * prints the texts of every compose root, and prints row counts of four tables read from the app's
 * database file.
 */
package ru.meltalio.propishi

import android.database.sqlite.SQLiteDatabase
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import java.io.File
import java.time.Duration
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/**
 * The start (README): Robolectric, the app's Android host here, runs MainActivity through
 * ProPishiApplication, the real Hilt graph and the real database. Once the first screen has
 * settled, the window is saved as target/start-screen.png and the texts on it are printed.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {
    @Test
    fun start() {
        // setup() takes the activity through create, start and resume.
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val activity = controller.get()
        // 40 rounds give about 2000 ms of real sleep for background work, plus 40 × 100 = 4000 ms
        // of simulated main-looper time for posted UI work.
        repeat(40) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        }

        val window = activity.window.decorView
        // Sized to the decor view after layout. Native graphics mode makes draw() produce real
        // pixels.
        val bitmap = Bitmap.createBitmap(window.width, window.height, Bitmap.Config.ARGB_8888)
        window.draw(Canvas(bitmap))
        // Relative to the working directory. The target folder must already exist, or outputStream
        // throws.
        val png = File("target/start-screen.png")
        png.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screenshot: ${png.absolutePath}")

        println("Texts on the screen:")
        // With merging off, every text node is listed separately. Nodes without text give an empty
        // list through orEmpty().
        composeRoots(window).flatMap { it.semanticsOwner.getAllSemanticsNodes(mergingEnabled = false) }
            .flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty() }
            .forEach { println("  $it") }

        // Opened read-only, by the same file name the app uses for its database.
        val database = SQLiteDatabase.openDatabase(
            activity.getDatabasePath("propishi_database").path, null, SQLiteDatabase.OPEN_READONLY
        )
        println("Database:")
        listOf("pets", "levels", "shop_items", "user_progress").forEach { table ->
            database.rawQuery("SELECT COUNT(*) FROM $table", null).use {
                // COUNT(*) always returns one row, so moveToFirst cannot fail here.
                it.moveToFirst()
                println("  $table: ${it.getInt(0)} rows")
            }
        }
        database.close()
        controller.pause().stop().destroy()
    }

    /**
     * Walks the view tree depth-first and collects every compose root, even nested ones.
     */
    private fun composeRoots(view: View): List<ViewRootForTest> = when (view) {
        is ViewRootForTest -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { composeRoots(view.getChildAt(it)) }
        else -> emptyList()
    }
}
