package ru.meltalio.propishi.presentation.theme

import androidx.compose.ui.graphics.Color

// Линии тетради
val notebookBlue = Color(0xFF90CAF9)
val notebookRed = Color(0xFFEF9A9A)

// Пунктир образца, пройденные черты и черта, которую ведёт ребёнок
val trajectoryGuide = Color(0xFF9E9E9E)
val trajectorySuccess = Color(0xFF43A047)
val userStroke = Color(0xFF1E88E5)
