package com.dortano.feature.downloads.ui.screens.downloads

import androidx.lifecycle.viewModelScope
import com.comcast.helio.player.media.Asset.StreamType
import app.download.DownloadsManager
import com.dortano.feature.downloads.model.DownloadItem.ContentId
import com.dortano.feature.downloads.ui.actionsmenu.ActionsMenuAction
import com.dortano.ui.arch.ViewModel
import com.selnelix.player.model.VideoMetaData
import com.sky.core.player.sdk.common.downloads.DownloadItem
import com.sky.core.player.sdk.common.downloads.isInProgress
import com.sky.core.player.sdk.core.CoreSDK
import com.sky.core.player.sdk.downloads.DownloadManager
import dagger.hilt.android.lifecycle.HiltViewModel
import downloadsmenu.ActionsMenuUiModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import org.kodein.di.direct
import org.kodein.di.instance

/**
 * What the downloads screen shows: the stored downloads, or null until they are first read, and
 * the actions menu of one of them, if open.
 */
data class DownloadsState(
    val downloads: List<DownloadItem>? = null,
    val actionsMenu: ActionsMenuAction = ActionsMenuAction.ActionsMenuHide,
)

/** Where the downloads screen leads. */
sealed interface DownloadsEvents {
    /** The downloaded episodes of the series [providerSeriesId] (the series screen). */
    data class OpenSeries(val providerSeriesId: String) : DownloadsEvents

    /** The player, playing the downloaded video [videoMetadata]. */
    data class PlayVideo(val videoMetadata: VideoMetaData) : DownloadsEvents
}

/** The offline metadata key under which a download's title is stored. */
internal const val METADATA_TITLE = "title"

/** The offline metadata key under which the quality a download was made in (the quality picker's pick) is stored. */
const val METADATA_DOWNLOAD_QUALITY = "downloadQuality"

/**
 * The player's description of a download: its content, asset and OVP transaction, its title and
 * the stream it was downloaded from (an on-demand stream).
 */
internal fun DownloadItem.videoMetaData(): VideoMetaData = VideoMetaData(
    classification = "",
    contentId = contentId,
    assetId = assetId,
    title = metadata?.get(METADATA_TITLE),
    transactionId = transactionId,
    downloadStreamUrl = url,
    streamType = StreamType.VOD,
)

/**
 * The user's downloads as the player SDK keeps them (media3's download index), oldest first; the
 * list follows the SDK's downloads flow while the screen shows ([onScreenStarted] to
 * [onScreenStopped]), read anew each time it shows again. The screen's events are the destinations
 * it asks for. A download's more options open its actions menu: cancel one still arriving, delete
 * any other, through the SDK's download manager.
 */
@HiltViewModel
class DownloadsViewModel @Inject constructor(
    sdk: CoreSDK,
) : ViewModel<DownloadsState, DownloadsEvents, DownloadsEvents>(DownloadsState()) {

    @Suppress("UNCHECKED_CAST")
    private val downloads = sdk.di.direct.instance<DownloadsManager>().downloads as Flow<Map<String, DownloadItem>>

    private val downloadManager: DownloadManager = sdk.di.direct.instance()

    private var following: Job? = null

    fun onScreenStarted() {
        following?.cancel()
        following = viewModelScope.launch {
            downloads.collect { items -> updateState { it.copy(downloads = items.values.toList()) } }
        }
    }

    fun onScreenStopped() {
        following?.cancel()
        following = null
    }

    /** Opens the actions menu of [download]. */
    fun assetMoreOptionsClick(download: DownloadItem) {
        val action = if (download.state.isInProgress()) {
            ActionsMenuUiModel.ActionsMenuUiAction.CancelDownload
        } else {
            ActionsMenuUiModel.ActionsMenuUiAction.DeleteDownload
        }
        val menu = ActionsMenuUiModel(download.contentId, download.metadata?.get(METADATA_TITLE) ?: download.contentId, listOf(action))
        updateState { it.copy(actionsMenu = ActionsMenuAction.ActionsMenuShow(menu)) }
    }

    /** The actions menu's [actionType] for the download [contentId]: the menu closes and the SDK acts. */
    fun onActionsMenuClick(contentId: ContentId, actionType: ActionsMenuUiModel.ActionsMenuUiAction) {
        dismissActionsMenu()
        when (actionType) {
            ActionsMenuUiModel.ActionsMenuUiAction.CancelDownload -> downloadManager.cancelDownload(contentId.value)
            ActionsMenuUiModel.ActionsMenuUiAction.DeleteDownload -> downloadManager.deleteDownload(contentId.value)
        }
    }

    fun dismissActionsMenu() {
        updateState { it.copy(actionsMenu = ActionsMenuAction.ActionsMenuHide) }
    }

    override suspend fun onEvent(event: DownloadsEvents) = navigate(event)
}
