package com.dortano.feature.downloads.ui.actionsmenu.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.fenrario.dortano.R
import downloadsmenu.ActionsMenuUiModel

/**
 * A download's actions menu over the screen: the download's title, its actions and a close line
 * at the bottom; a tap beside the menu closes it too.
 */
@Composable
internal fun DownloadsActionsMenuScreen(
    state: ActionsMenuUiModel,
    eventHandler: (DownloadsActionsMenuViewModel.Event) -> Unit,
) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(colorResource(R.color.downloads_menu_scrim))
            .clickable { eventHandler(DownloadsActionsMenuViewModel.Event.Close) },
        verticalArrangement = Arrangement.Bottom,
    ) {
        Column(modifier = Modifier.fillMaxWidth().pointerInput(Unit) { detectTapGestures { } }.background(colorResource(R.color.downloads_dialog_background)).padding(16.dp)) {
            Text(state.title, modifier = Modifier.padding(vertical = 8.dp))
            for (action in state.actions) {
                val label = when (action) {
                    ActionsMenuUiModel.ActionsMenuUiAction.CancelDownload -> R.string.downloads_action_cancel
                    ActionsMenuUiModel.ActionsMenuUiAction.DeleteDownload -> R.string.downloads_action_delete
                }
                Text(
                    stringResource(label),
                    modifier = Modifier.fillMaxWidth()
                        .clickable { eventHandler(DownloadsActionsMenuViewModel.Event.ActionClicked(action)) }
                        .padding(vertical = 12.dp),
                )
            }
            Text(
                stringResource(R.string.downloads_action_close),
                modifier = Modifier.fillMaxWidth()
                    .clickable { eventHandler(DownloadsActionsMenuViewModel.Event.Close) }
                    .padding(vertical = 12.dp),
            )
        }
    }
}
