package ru.meltalio.propishi.presentation.components

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import kotlin.random.Random
import ru.meltalio.propishi.R

/**
 * A parents' check: a product that a small child can't work out, with four answers to pick from.
 * Only the right one calls onPassed; any other closes the check.
 */
@Composable
fun ParentalGate(title: String, onPassed: () -> Unit, onDismiss: () -> Unit) {
    val a = remember { Random.nextInt(3, 10) }
    val b = remember { Random.nextInt(3, 10) }
    val answers = remember { listOf(a * b, a * b + a, a * b - b, a * b + 10).shuffled() }
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text(title) },
        text = {
            Column {
                Text(stringResource(R.string.parent_zone_password_hint, a, b))
                Row {
                    answers.forEach { answer ->
                        OutlinedButton(onClick = if (answer == a * b) onPassed else onDismiss) { Text("$answer") }
                    }
                }
            }
        },
        confirmButton = {},
        dismissButton = { TextButton(onClick = onDismiss) { Text("Отмена") } }
    )
}
