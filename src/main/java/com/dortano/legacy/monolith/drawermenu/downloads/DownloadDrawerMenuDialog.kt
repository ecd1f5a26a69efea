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
import com.dortano.feature.downloads.model.DownloadItem.DownloadState
import com.dortano.ui.arch.ComposeDialogFragment
import com.fenrario.dortano.R
import com.sky.core.player.sdk.core.CoreSDK
import com.sky.core.player.sdk.downloads.DownloadManager
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import org.kodein.di.direct
import org.kodein.di.instance

/**
 * The drawer of one download: its title, where it stands (how far, while it downloads), and what
 * can be done with it through the player SDK's download manager: cancel it while it arrives,
 * delete it once it stands (downloaded, failed or expired).
 */
@AndroidEntryPoint(ComposeDialogFragment::class)
class DownloadDrawerMenuDialog : Hilt_DownloadDrawerMenuDialog() {

    @Inject
    lateinit var sdk: CoreSDK

    @Composable
    override fun Render() {
        val arguments = requireArguments()
        val contentId = arguments.getString(ARG_CONTENT_ID)!!
        val state = DownloadState.valueOf(arguments.getString(ARG_STATE)!!)
        val downloads: DownloadManager = sdk.di.direct.instance()
        Column(modifier = Modifier.fillMaxWidth().padding(16.dp)) {
            Text(arguments.getString(ARG_TITLE)!!, modifier = Modifier.padding(vertical = 8.dp))
            Text(
                if (state == DownloadState.Downloading) {
                    stringResource(R.string.downloads_drawer_progress, arguments.getInt(ARG_PERCENTAGE))
                } else {
                    state.name
                },
            )
            when (state) {
                DownloadState.Queued, DownloadState.Paused, DownloadState.Downloading, DownloadState.Initialising ->
                    Action(R.string.downloads_action_cancel) { downloads.cancelDownload(contentId) }
                DownloadState.Downloaded, DownloadState.Failed, DownloadState.Expired ->
                    Action(R.string.downloads_action_delete) { downloads.deleteDownload(contentId) }
                DownloadState.Deleted -> Unit
            }
            Action(R.string.downloads_action_close) {}
        }
    }

    /** A line of the drawer: [onClick] runs, and the drawer closes. */
    @Composable
    private fun Action(label: Int, onClick: () -> Unit) {
        Text(
            stringResource(label),
            modifier = Modifier.fillMaxWidth().clickable { onClick(); dismiss() }.padding(vertical = 12.dp),
        )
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
