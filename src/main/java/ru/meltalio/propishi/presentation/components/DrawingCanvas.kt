/*
 * Draws a handwriting practice surface: notebook ruling, an optional animated demo and a dashed
 * guide along a stroke template, the user's finished strokes, and the stroke being drawn now. Raw
 * touch events build the live stroke in remembered path and point state. On finger lift the points
 * go to the caller as a UserStroke and the local state is cleared, so the caller must pass that
 * stroke back through completedStrokes for it to stay on screen. A keyed LaunchedEffect drives a 0
 * to 1 progress value that the demo uses to decide how much of the template to reveal.
 */
package ru.meltalio.propishi.presentation.components

import android.view.MotionEvent
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.input.pointer.pointerInteropFilter
import ru.meltalio.propishi.domain.model.StrokeTemplate
import ru.meltalio.propishi.domain.model.UserStroke
import ru.meltalio.propishi.presentation.theme.notebookBlue
import ru.meltalio.propishi.presentation.theme.notebookRed
import ru.meltalio.propishi.presentation.theme.trajectoryGuide
import ru.meltalio.propishi.presentation.theme.trajectorySuccess
import ru.meltalio.propishi.presentation.theme.userStroke

@Composable
fun DrawingCanvas(
    template: StrokeTemplate?,
    completedStrokes: List<UserStroke> = emptyList(),
    onStrokeComplete: (UserStroke) -> Unit,
    modifier: Modifier = Modifier,
    showGuide: Boolean = true,
    showAnimation: Boolean = false,
    onAnimationComplete: () -> Unit = {}
) {
    // Mutated in place by lineTo during a move, so changing it alone does not trigger a redraw;
    // the reassignment of currentPoints on each event is what makes the Canvas redraw the path.
    val currentPath = remember { mutableStateOf(Path()) }
    val currentPoints = remember { mutableStateOf<List<Offset>>(emptyList()) }
    // Read inside the Canvas draw block, so each animation frame redraws the canvas.
    val animationProgress = remember { Animatable(0f) }

    // Перезапускаем анимацию при смене showAnimation или template
    LaunchedEffect(showAnimation, template) {
        if (showAnimation && template != null) {
            // Resets to 0 before animating, so a new template or a fresh start always replays from
            // the beginning.
            animationProgress.snapTo(0f)
            animationProgress.animateTo(
                targetValue = 1f,
                animationSpec = tween(2000, easing = LinearEasing)
            )
            // Runs only if the two-second animation finishes; if a key changes mid-run, the effect
            // is cancelled and this callback is skipped.
            onAnimationComplete()
        } else {
            animationProgress.snapTo(0f)
        }
    }

    // The MutableState holders keep the same identity across recompositions, so in practice only a
    // new onStrokeComplete lambda rebuilds this handler.
    val onTouch = remember(currentPath, currentPoints, onStrokeComplete) {
        { motionEvent: MotionEvent ->
            when (motionEvent.action) {
                MotionEvent.ACTION_DOWN -> {
                    // Starts a fresh Path and point list, so a stroke never continues from the
                    // previous one.
                    currentPath.value = Path()
                    currentPoints.value = emptyList()
                    val point = Offset(motionEvent.x, motionEvent.y)
                    currentPath.value.moveTo(point.x, point.y)
                    currentPoints.value = currentPoints.value + point
                    true
                }
                MotionEvent.ACTION_MOVE -> {
                    val point = Offset(motionEvent.x, motionEvent.y)
                    currentPath.value.lineTo(point.x, point.y)
                    currentPoints.value = currentPoints.value + point
                    true
                }
                MotionEvent.ACTION_UP -> {
                    // Reports the stroke only if it has points, then clears the live state so it
                    // is no longer drawn as the current stroke.
                    if (currentPoints.value.isNotEmpty()) {
                        onStrokeComplete(UserStroke(currentPoints.value))
                        currentPath.value = Path()
                        currentPoints.value = emptyList()
                    }
                    true
                }
                else -> false
            }
        }
    }

    // Layers are painted in order, with later ones on top: ruling, demo, guide, completed strokes,
    // then the live stroke.
    Canvas(
        modifier = modifier
            .fillMaxSize()
            .pointerInteropFilter(onTouchEvent = onTouch)
    ) {
        val height = size.height

        // Рисуем фоновые линии тетради
        drawNotebookLines(height)

        // === АНИМАЦИЯ ПРИМЕРА ДВИЖЕНИЯ ===
        if (showAnimation && template != null && animationProgress.value > 0f) {
            // The progress > 0 check skips the first frame after the reset to 0.
            drawAnimatedExample(template, animationProgress.value)
        }

        // Рисуем эталонную траекторию
        if (showGuide && template != null) {
            drawTemplateGuide(template)
        }

        // Рисуем все завершённые черты пользователя
        completedStrokes.forEach { stroke ->
            if (stroke.points.isNotEmpty()) {
                // Rebuilds each completed stroke as a polyline through its points on every redraw.
                val path = Path()
                path.moveTo(stroke.points[0].x, stroke.points[0].y)
                for (i in 1 until stroke.points.size) {
                    path.lineTo(stroke.points[i].x, stroke.points[i].y)
                }
                drawPath(
                    path = path,
                    color = trajectorySuccess,
                    style = Stroke(
                        width = 8f,
                        cap = StrokeCap.Round
                    )
                )
            }
        }

        // Рисуем текущую черту пользователя
        if (currentPoints.value.isNotEmpty()) {
            // Drawn last in its own colour, so the live stroke appears above the guide and the
            // finished strokes.
            drawPath(
                path = currentPath.value,
                color = userStroke,
                style = Stroke(
                    width = 8f,
                    cap = StrokeCap.Round
                )
            )
        }
    }
}

private fun DrawScope.drawNotebookLines(height: Float) {
    // Places three rules at quarter intervals; with a height of 800 they fall at y = 200, 400 and
    // 600.
    val lineSpacing = height * 0.25f

    // Верхняя линия (синяя)
    drawLine(
        color = notebookBlue,
        start = Offset(0f, lineSpacing),
        end = Offset(size.width, lineSpacing),
        strokeWidth = 2f
    )

    // Средняя линия (красная, основная)
    drawLine(
        color = notebookRed,
        start = Offset(0f, lineSpacing * 2),
        end = Offset(size.width, lineSpacing * 2),
        strokeWidth = 2f
    )

    // Нижняя линия (синяя)
    drawLine(
        color = notebookBlue,
        start = Offset(0f, lineSpacing * 3),
        end = Offset(size.width, lineSpacing * 3),
        strokeWidth = 2f
    )
}

private fun DrawScope.drawTemplateGuide(template: StrokeTemplate) {
    // A template with fewer than two points draws no guide at all.
    if (template.points.size < 2) return

    val path = Path()
    path.moveTo(template.points[0].x, template.points[0].y)

    for (i in 1 until template.points.size) {
        path.lineTo(template.points[i].x, template.points[i].y)
    }

    // Рисуем пунктирную линию траектории
    drawPath(
        path = path,
        color = trajectoryGuide,
        style = Stroke(
            width = 8f,
            cap = StrokeCap.Round,
            pathEffect = PathEffect.dashPathEffect(floatArrayOf(15f, 10f), 0f)
        )
    )

    // Рисуем начальную точку
    drawCircle(
        color = trajectoryGuide,
        radius = 12f,
        center = template.points.first()
    )

    // Рисуем конечную точку
    drawCircle(
        color = trajectorySuccess,
        radius = 8f,
        center = template.points.last()
    )
}

/**
 * Reveals a prefix of the template proportional to progress, ending at a moving marker.
 */
private fun DrawScope.drawAnimatedExample(template: StrokeTemplate, progress: Float) {
    if (template.points.size < 2) return

    // Takes the floor of size times progress, with a minimum of 1. For 10 points: progress 0.15
    // gives 1, so only the start dot shows; 0.55 gives 5, so points 0 to 4 are joined; 1.0 gives
    // 10, the whole path.
    val pointsToShow = (template.points.size * progress).toInt().coerceAtLeast(1)

    if (pointsToShow < 2) {
        // Показываем только начальную точку
        drawCircle(
            color = Color(0xFFFF6B35),
            radius = 16f,
            center = template.points[0]
        )
        return
    }

    // Рисуем анимированную траекторию (оранжевая пунктирная линия)
    val path = Path()
    path.moveTo(template.points[0].x, template.points[0].y)

    // The upper bound is exclusive, so the path ends at index pointsToShow - 1, which is the same
    // point the marker is placed on.
    for (i in 1 until pointsToShow) {
        path.lineTo(template.points[i].x, template.points[i].y)
    }

    drawPath(
        path = path,
        color = Color(0xFFFF6B35), // Оранжевый для анимации
        style = Stroke(
            width = 12f,
            cap = StrokeCap.Round,
            pathEffect = PathEffect.dashPathEffect(floatArrayOf(20f, 10f), 0f)
        )
    )

    // Рисуем движущуюся точку на конце
    if (pointsToShow < template.points.size) {
        // Drawn only while part of the template is still hidden, so the marker disappears once
        // progress reaches 1.
        drawCircle(
            color = Color(0xFFFF6B35),
            radius = 20f,
            center = template.points[pointsToShow - 1]
        )
        // The smaller white circle is painted over the larger one, which leaves a ring around the
        // current point.
        drawCircle(
            color = Color.White,
            radius = 10f,
            center = template.points[pointsToShow - 1]
        )
    }
}
