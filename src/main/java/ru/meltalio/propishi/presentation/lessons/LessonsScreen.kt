/*
 * Lists the lesson levels from LessonsViewModel and passes the id of a tapped, unlocked level to
 * onLevelClick. Locking is decided here, by comparing each level's id with highestUnlockedLevel.
 */
package ru.meltalio.propishi.presentation.lessons

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material.icons.filled.Lock
import androidx.compose.material3.Card
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import ru.meltalio.propishi.R

/**
 * The levels in play order. A level above the highest unlocked one says it is locked and doesn't
 * open.
 */
@Composable
fun LessonsScreen(onLevelClick: (Int) -> Unit, viewModel: LessonsViewModel = hiltViewModel()) {
    val levels by viewModel.levels.collectAsState()
    val highestUnlockedLevel by viewModel.highestUnlockedLevel.collectAsState()

    LazyColumn(contentPadding = PaddingValues(16.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
        // Rows are keyed by level id, so each row keeps its identity when the list changes.
        items(levels, key = { it.id }) { level ->
            val locked = level.id > highestUnlockedLevel
            // A tap on a locked card does nothing. With highestUnlockedLevel 3, level 3 opens,
            // while level 4 shows as locked and ignores the tap.
            Card(onClick = { if (!locked) onLevelClick(level.id) }, modifier = Modifier.fillMaxWidth()) {
                Row(Modifier.padding(16.dp), verticalAlignment = Alignment.CenterVertically) {
                    Column(Modifier.weight(1f)) {
                        Text(level.title, style = MaterialTheme.typography.titleMedium)
                        // A locked level shows the locked text in place of its description.
                        Text(
                            if (locked) stringResource(R.string.level_locked) else level.description,
                            style = MaterialTheme.typography.bodyMedium
                        )
                    }
                    when {
                        // The lock takes precedence over completion: a completed level above
                        // highestUnlockedLevel still shows the lock. An unlocked level that isn't
                        // completed shows no icon.
                        locked -> Icon(Icons.Filled.Lock, contentDescription = stringResource(R.string.level_locked))
                        level.isCompleted -> Icon(Icons.Filled.CheckCircle, contentDescription = "Пройден")
                    }
                }
            }
        }
    }
}
