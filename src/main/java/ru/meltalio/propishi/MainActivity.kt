/*
 * Hosts the whole Compose UI: onCreate turns on edge-to-edge drawing, then sets a content tree of
 * MaterialTheme, a full-size Surface filled with the theme's background color, and ProPishiApp
 * inside it.
 */
package ru.meltalio.propishi

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.ui.Modifier
import dagger.hilt.android.AndroidEntryPoint
import ru.meltalio.propishi.presentation.ProPishiApp

@AndroidEntryPoint
class MainActivity : Hilt_MainActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Called before setContent so that the content is laid out behind the system bars.
        enableEdgeToEdge()

        setContent {
            MaterialTheme {
                Surface(
                    modifier = Modifier.fillMaxSize(),
                    color = MaterialTheme.colorScheme.background
                ) {
                    ProPishiApp()
                }
            }
        }
    }
}
