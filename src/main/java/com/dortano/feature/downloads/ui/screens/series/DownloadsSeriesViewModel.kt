package com.dortano.feature.downloads.ui.screens.series

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.download.DownloadsManager
import com.dortano.feature.downloads.ui.screens.downloads.videoMetaData
import com.dortano.ui.arch.ViewModel
import com.selnelix.player.model.VideoMetaData
import com.sky.core.player.sdk.common.downloads.DownloadItem
import com.sky.core.player.sdk.common.downloads.DownloadState
import com.sky.core.player.sdk.core.CoreSDK
import dagger.hilt.android.lifecycle.HiltViewModel
import formatter.SeriesFormatter
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import org.kodein.di.direct
import org.kodein.di.instance

/** The series screen's argument: the provider id of the series shown. */
internal const val ARG_PROVIDER_SERIES_ID = "providerSeriesId"

/** The offline metadata keys of an episode's download: its series' provider id and name, its numbers and name. */
internal const val METADATA_PROVIDER_SERIES_ID = "providerSeriesId"
internal const val METADATA_SERIES_NAME = "seriesName"
private const val METADATA_SEASON_NUMBER = "seasonNumber"
private const val METADATA_EPISODE_NUMBER = "episodeNumber"
private const val METADATA_EPISODE_NAME = "episodeName"
private const val METADATA_TITLE = "title"

/** One downloaded episode as the series screen shows it; [video] plays it, once it is downloaded. */
data class DownloadsSeriesEpisode(
    val contentId: String,
    val title: String,
    val state: String,
    val video: VideoMetaData? = null,
)

/** What the series screen shows: the series' name and its downloaded episodes, or null until first read. */
data class DownloadsSeriesState(
    val seriesName: String? = null,
    val episodes: List<DownloadsSeriesEpisode>? = null,
)

/** Where the series screen leads. */
sealed interface DownloadsSeriesEvents {
    /** The player, playing the downloaded episode [item]. */
    data class Play(val item: VideoMetaData) : DownloadsSeriesEvents
}

/**
 * The downloads of one series (argument [ARG_PROVIDER_SERIES_ID]) as the player SDK keeps them,
 * by season and episode; each titled by its episode name (else its title, else its content id)
 * with its season and episode numbers. The list follows the SDK's downloads flow. A downloaded
 * episode's click asks for the player.
 */
@HiltViewModel
class DownloadsSeriesViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    sdk: CoreSDK,
    seriesFormatter: SeriesFormatter,
) : ViewModel<DownloadsSeriesState, DownloadsSeriesEvents, DownloadsSeriesEvents>(DownloadsSeriesState()) {

    private val providerSeriesId: String = checkNotNull(savedStateHandle[ARG_PROVIDER_SERIES_ID])

    init {
        val manager: DownloadsManager = sdk.di.direct.instance()
        @Suppress("UNCHECKED_CAST")
        val downloads = manager.downloads as Flow<Map<String, DownloadItem>>
        viewModelScope.launch {
            downloads.collect { items ->
                val episodes = items.values
                    .filter { it.metadata?.get(METADATA_PROVIDER_SERIES_ID) == providerSeriesId }
                    .sortedWith(compareBy({ it.number(METADATA_SEASON_NUMBER) }, { it.number(METADATA_EPISODE_NUMBER) }))
                val seriesName = episodes.firstNotNullOfOrNull { it.metadata?.get(METADATA_SERIES_NAME) } ?: providerSeriesId
                updateState {
                    it.copy(
                        seriesName = seriesName,
                        episodes = episodes.map { download ->
                            val metadata = download.metadata.orEmpty()
                            DownloadsSeriesEpisode(
                                contentId = download.contentId,
                                title = seriesFormatter.format(
                                    metadata[METADATA_EPISODE_NAME] ?: metadata[METADATA_TITLE] ?: download.contentId,
                                    download.number(METADATA_SEASON_NUMBER),
                                    download.number(METADATA_EPISODE_NUMBER),
                                ),
                                state = download.state.name,
                                video = download.takeIf { it.state == DownloadState.Downloaded }?.videoMetaData(),
                            )
                        },
                    )
                }
            }
        }
    }

    private fun DownloadItem.number(key: String): Int? = metadata?.get(key)?.toIntOrNull()

    override suspend fun onEvent(event: DownloadsSeriesEvents) = navigate(event)
}
