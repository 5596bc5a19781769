package ru.meltalio.propishi.presentation.components

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import kotlin.random.Random
import ru.meltalio.propishi.R

/**
 * A parents' check: a product that a small child can't work out. Only the right answer calls
 * onPassed; any other closes the check.
 */
@Composable
fun ParentalGate(title: String, onPassed: () -> Unit, onDismiss: () -> Unit) {
    val factors = remember { Random.nextInt(3, 10) to Random.nextInt(3, 10) }
    val answer = remember { mutableStateOf("") }
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text(title) },
        text = {
            Column {
                Text(stringResource(R.string.parent_zone_password_hint, factors.first, factors.second))
                OutlinedTextField(
                    value = answer.value,
                    onValueChange = { answer.value = it },
                    modifier = Modifier.testTag("parental_gate_answer"),
                    singleLine = true,
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number)
                )
            }
        },
        confirmButton = {
            TextButton(onClick = {
                if (answer.value.trim() == (factors.first * factors.second).toString()) onPassed() else onDismiss()
            }) { Text("OK") }
        },
        dismissButton = { TextButton(onClick = onDismiss) { Text("Отмена") } }
    )
}
