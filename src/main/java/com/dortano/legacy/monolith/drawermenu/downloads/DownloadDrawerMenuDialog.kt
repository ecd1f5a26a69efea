package com.dortano.legacy.monolith.drawermenu.downloads

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.core.os.bundleOf
import com.dortano.feature.downloads.model.DownloadItem
import com.dortano.ui.arch.ComposeDialogFragment
import com.fenrario.dortano.R

/**
 * The drawer of one download: its title and where it stands (how far, while it downloads).
 */
class DownloadDrawerMenuDialog : ComposeDialogFragment() {

    @Composable
    override fun Render() {
        val arguments = requireArguments()
        val state = DownloadItem.DownloadState.valueOf(arguments.getString(ARG_STATE)!!)
        Column(modifier = Modifier.fillMaxWidth().padding(16.dp)) {
            Text(arguments.getString(ARG_TITLE)!!, modifier = Modifier.padding(vertical = 8.dp))
            Text(
                if (state == DownloadItem.DownloadState.Downloading) {
                    stringResource(R.string.downloads_drawer_progress, arguments.getInt(ARG_PERCENTAGE))
                } else {
                    state.name
                },
            )
            Text(
                stringResource(R.string.downloads_action_close),
                modifier = Modifier.fillMaxWidth().clickable { dismiss() }.padding(vertical = 12.dp),
            )
        }
    }

    companion object {
        private const val ARG_CONTENT_ID = "contentId"
        private const val ARG_TITLE = "title"
        private const val ARG_STATE = "state"
        private const val ARG_PERCENTAGE = "downloadPercentage"

        /** The drawer of [downloadItem] (titled by its metadata, else its content id). */
        fun create(downloadItem: DownloadItem) = DownloadDrawerMenuDialog().apply {
            arguments = bundleOf(
                ARG_CONTENT_ID to downloadItem.contentId.value,
                ARG_TITLE to (downloadItem.metadata?.title ?: downloadItem.contentId.value),
                ARG_STATE to downloadItem.state.name,
                ARG_PERCENTAGE to downloadItem.downloadPercentage,
            )
        }
    }
}
