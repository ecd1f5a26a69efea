package com.dortano.feature.actionsmenu

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.fenrario.dortano.R

/** The tile's actions menu: its title, each action (a click chooses it), and a close line. */
@Composable
fun TileActionsMenuScreen(uiState: TileActionsMenuState, events: (TileActionsMenuEvent) -> Unit) {
    Column(modifier = Modifier.fillMaxWidth().padding(16.dp)) {
        uiState.title?.let { Text(it, modifier = Modifier.padding(bottom = 8.dp)) }
        uiState.actions.forEach { action ->
            Text(
                text = action.label,
                modifier = Modifier.fillMaxWidth().clickable { events(TileActionsMenuEvent.ActionClicked(action)) }.padding(vertical = 12.dp),
            )
        }
        Text(
            text = stringResource(R.string.actions_menu_close),
            modifier = Modifier.fillMaxWidth().clickable { events(TileActionsMenuEvent.Dismiss) }.padding(vertical = 12.dp),
        )
    }
}
