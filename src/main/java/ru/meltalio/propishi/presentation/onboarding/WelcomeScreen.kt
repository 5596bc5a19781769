/*
 * Shows the first onboarding screen: the app name, a greeting and a start button, stacked in the
 * middle of the screen. It keeps no state, and the button tap goes straight to onGetStarted, so
 * the caller decides where to go next.
 */
package ru.meltalio.propishi.presentation.onboarding

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import ru.meltalio.propishi.R

@Composable
fun WelcomeScreen(onGetStarted: () -> Unit) {
    // fillMaxSize together with Arrangement.Center centres the three items vertically as well as
    // horizontally. The 32dp padding keeps the greeting's wrapped lines away from the screen
    // edges.
    Column(
        modifier = Modifier.fillMaxSize().padding(32.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(stringResource(R.string.app_name), style = MaterialTheme.typography.displayMedium)
        Spacer(Modifier.height(16.dp))
        // The greeting is a literal string, not a resource. TextAlign.Center centres each of its
        // wrapped lines.
        Text(
            "Привет! Будем учиться писать вместе с питомцем: пиши — получай ручки, а на ручки покупай ему подарки.",
            style = MaterialTheme.typography.bodyLarge,
            textAlign = TextAlign.Center
        )
        Spacer(Modifier.height(32.dp))
        // The handler is passed through unchanged.
        Button(onClick = onGetStarted) {
            Text(stringResource(R.string.start))
        }
    }
}
