/*
 * Runs one writing level. It starts the level in LevelPlayViewModel and sends each stroke drawn on
 * DrawingCanvas to evaluateStroke with the template current at that moment. The title, progress
 * bar and feedback text all come from the view model's flows. Haptic signals are played on the
 * device vibrator and then cleared, and the success dialog ends the screen through onFinished.
 */
package ru.meltalio.propishi.presentation.level

import android.content.Context
import android.os.VibrationEffect
import android.os.Vibrator
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import ru.meltalio.propishi.R
import ru.meltalio.propishi.domain.model.HapticFeedbackType
import ru.meltalio.propishi.presentation.components.DrawingCanvas

/**
 * The level's strokes, one dotted template at a time. Closing the success dialog calls onFinished.
 */
@Composable
fun LevelPlayScreen(levelId: Int, onFinished: () -> Unit, viewModel: LevelPlayViewModel = hiltViewModel()) {
    val level by viewModel.levelState.collectAsState()
    val template by viewModel.currentTemplate.collectAsState()
    val feedback by viewModel.feedback.collectAsState()
    val progress by viewModel.progress.collectAsState()
    val completedStrokes by viewModel.completedUserStrokes.collectAsState()
    val showAnimation by viewModel.showAnimation.collectAsState()
    val hapticFeedback by viewModel.hapticFeedback.collectAsState()
    val showSuccessDialog by viewModel.showSuccessDialog.collectAsState()
    val context = LocalContext.current

    // Keyed by levelId, so initLevel runs on first composition and again only if a different id
    // arrives; recomposition alone doesn't restart the level.
    LaunchedEffect(levelId) { viewModel.initLevel(levelId) }

    LaunchedEffect(hapticFeedback) {
        if (hapticFeedback != HapticFeedbackType.NONE) {
            vibrate(context, hapticFeedback)
            // Resetting to NONE changes the key, so a second signal of the same type buzzes again;
            // without the reset, two equal signals in a row would buzz once.
            viewModel.resetHapticFeedback()
        }
    }

    Column(Modifier.fillMaxSize()) {
        Column(Modifier.padding(horizontal = 16.dp, vertical = 8.dp)) {
            // The title is empty until the level has loaded.
            Text(level?.title ?: "", style = MaterialTheme.typography.titleLarge)
            // The lambda is read when the bar draws; LinearProgressIndicator takes values from 0
            // to 1.
            LinearProgressIndicator(progress = { progress }, modifier = Modifier.fillMaxWidth().testTag("level_progress"))
            Text(feedback, Modifier.testTag("feedback"), style = MaterialTheme.typography.titleMedium)
        }
        Box(Modifier.weight(1f).fillMaxWidth()) {
            // A stroke finished while no template is set is dropped rather than evaluated.
            DrawingCanvas(
                template = template,
                completedStrokes = completedStrokes,
                onStrokeComplete = { stroke -> template?.let { viewModel.evaluateStroke(stroke, it) } },
                modifier = Modifier.testTag("drawing_canvas"),
                showAnimation = showAnimation,
                onAnimationComplete = viewModel::onAnimationComplete
            )
        }
        Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceEvenly) {
            TextButton(onClick = viewModel::playAnimation) { Text(stringResource(R.string.play)) }
            TextButton(onClick = viewModel::showInstruction) { Text(stringResource(R.string.repeat_instruction)) }
            TextButton(onClick = viewModel::skipStroke) { Text("Пропустить") }
            TextButton(onClick = viewModel::resetLevel) { Text("Сначала") }
        }
    }

    if (showSuccessDialog) {
        // The message and pet name are collected only while the dialog is on screen.
        val successMessage by viewModel.successMessage.collectAsState()
        val petName by viewModel.petName.collectAsState()
        // The dismiss request and the button both use close, so the dialog state is cleared either
        // way before the screen leaves through onFinished.
        val close = {
            viewModel.dismissSuccessDialog()
            onFinished()
        }
        AlertDialog(
            onDismissRequest = close,
            title = { Text(petName) },
            text = { Text(successMessage) },
            confirmButton = { TextButton(onClick = close) { Text(stringResource(R.string.understood)) } }
        )
    }
}

/**
 * A longer buzz the worse the stroke, in the order TrajectoryEvaluator gives them: ERROR for 31–40
 * deviations, WARNING for more, CRITICAL for a stroke far too fast.
 */
private fun vibrate(context: Context, type: HapticFeedbackType) {
    // ERROR buzzes for 60 ms and WARNING for 120 ms. The else branch gives 250 ms to CRITICAL and
    // to any other value; the caller never passes NONE.
    val millis = when (type) {
        HapticFeedbackType.ERROR -> 60L
        HapticFeedbackType.WARNING -> 120L
        else -> 250L
    }
    // The safe call skips the buzz when no Vibrator service is returned.
    context.getSystemService(Vibrator::class.java)
        ?.vibrate(VibrationEffect.createOneShot(millis, VibrationEffect.DEFAULT_AMPLITUDE))
}
