package com.dortano.feature.downloads.ui.screens.downloads

import androidx.lifecycle.viewModelScope
import com.comcast.helio.player.media.Asset.StreamType
import app.download.DownloadsManager
import com.dortano.ui.arch.ViewModel
import com.selnelix.player.model.VideoMetaData
import com.sky.core.player.sdk.common.downloads.DownloadItem
import com.sky.core.player.sdk.core.CoreSDK
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import org.kodein.di.direct
import org.kodein.di.instance

/** What the downloads screen shows: the stored downloads, or null until they are first read. */
data class DownloadsState(
    val downloads: List<DownloadItem>? = null,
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
 * list follows the SDK's downloads flow while the screen's view model lives. The screen's events
 * are the destinations it asks for.
 */
@HiltViewModel
class DownloadsViewModel @Inject constructor(
    sdk: CoreSDK,
) : ViewModel<DownloadsState, DownloadsEvents, DownloadsEvents>(DownloadsState()) {

    init {
        val manager: DownloadsManager = sdk.di.direct.instance()
        @Suppress("UNCHECKED_CAST")
        val downloads = manager.downloads as Flow<Map<String, DownloadItem>>
        viewModelScope.launch {
            downloads.collect { items -> updateState { it.copy(downloads = items.values.toList()) } }
        }
    }

    override suspend fun onEvent(event: DownloadsEvents) = navigate(event)
}
