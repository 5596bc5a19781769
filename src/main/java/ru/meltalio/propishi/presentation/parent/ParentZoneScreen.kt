/*
 * Lists the purchased items from HomeViewModel and offers a progress reset from AppViewModel. The
 * AppViewModel is looked up with LocalContext.current cast to ViewModelStoreOwner. This requires
 * the composition's context to be the activity, and the cast throws otherwise.
 */
package ru.meltalio.propishi.presentation.parent

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.ViewModelStoreOwner
import ru.meltalio.propishi.R
import ru.meltalio.propishi.presentation.AppViewModel
import ru.meltalio.propishi.presentation.home.HomeViewModel

/**
 * What was bought, and the reset of progress, after which the app starts over at Welcome. The
 * reset runs in the activity's AppViewModel, which outlives this screen.
 */
@Composable
fun ParentZoneScreen(
    homeViewModel: HomeViewModel = hiltViewModel(),
    appViewModel: AppViewModel = hiltViewModel(LocalContext.current as ViewModelStoreOwner)
) {
    // The by delegate reads the collected State, so the list recomposes on every emission.
    val ownedItems by homeViewModel.ownedItems.collectAsState()

    Column(Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        Text(stringResource(R.string.parent_zone_title), style = MaterialTheme.typography.headlineSmall)
        Text(stringResource(R.string.parent_zone_purchases), style = MaterialTheme.typography.titleMedium)
        // With an empty list only this placeholder line shows, because the forEach below then
        // draws nothing.
        if (ownedItems.isEmpty()) Text("Покупок пока нет")
        ownedItems.forEach { Text("• ${it.name}") }
        // The method reference calls resetProgress on the first tap. This screen asks for no
        // confirmation.
        Button(onClick = appViewModel::resetProgress) {
            Text(stringResource(R.string.parent_zone_reset_progress))
        }
    }
}
