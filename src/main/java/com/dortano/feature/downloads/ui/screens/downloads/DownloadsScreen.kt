package com.dortano.feature.downloads.ui.screens.downloads

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.dortano.feature.downloads.ui.screens.series.METADATA_PROVIDER_SERIES_ID
import com.dortano.feature.downloads.ui.screens.series.METADATA_SERIES_NAME
import com.dortano.ui.arch.Navigator
import com.dortano.ui.arch.rememberNavigatorState
import com.fenrario.dortano.R
import com.sky.core.player.sdk.common.downloads.DownloadState

internal const val TAG_DOWNLOADS_ITEM = "downloads_item"
internal const val TAG_DOWNLOADS_EMPTY = "downloads_empty"

/**
 * The downloads screen: its title and the user's downloads (each with its title, or its content
 * id when none was stored, and how far it got; the episodes of one series as one entry, with the
 * series' name and how many, that opens the series' downloads; a finished download plays on a
 * click), or the empty state when there are none. Nothing shows until the downloads are first read.
 */
@Composable
internal fun DownloadsScreen(navigator: Navigator<DownloadsEvents>) {
    val viewModel: DownloadsViewModel = viewModel()
    val state by viewModel.rememberNavigatorState(navigator)
    val downloads = state.downloads ?: return
    Column(modifier = Modifier.fillMaxSize()) {
        if (downloads.isEmpty()) {
            Text(stringResource(R.string.downloads_empty), modifier = Modifier.padding(16.dp).testTag(TAG_DOWNLOADS_EMPTY))
        } else {
            Text(stringResource(R.string.downloads_title), modifier = Modifier.padding(16.dp))
            // A series' episodes stand together where its first one stands.
            val entries = downloads.groupBy { download ->
                download.metadata?.get(METADATA_PROVIDER_SERIES_ID)?.let { "series:$it" } ?: "download:${download.contentId}"
            }
            // The last downloads scroll clear of the main screen's bottom tabs.
            LazyColumn(contentPadding = PaddingValues(bottom = dimensionResource(R.dimen.bottom_bar_overlay_height))) {
                items(entries.entries.toList(), key = { it.key }) { (_, group) ->
                    val first = group.first()
                    val seriesId = first.metadata?.get(METADATA_PROVIDER_SERIES_ID)
                    if (seriesId != null) {
                        Column(
                            modifier = Modifier
                                .clickable { viewModel.emitEvent(DownloadsEvents.OpenSeries(seriesId)) }
                                .padding(horizontal = 16.dp, vertical = 8.dp)
                                .testTag(TAG_DOWNLOADS_ITEM),
                        ) {
                            Text(first.metadata?.get(METADATA_SERIES_NAME) ?: seriesId)
                            Text(pluralStringResource(R.plurals.downloads_series_episodes, group.size, group.size))
                        }
                    } else {
                        val play = Modifier.takeIf { first.state == DownloadState.Downloaded }
                            ?.clickable { viewModel.emitEvent(DownloadsEvents.PlayVideo(first.videoMetaData())) } ?: Modifier
                        Column(modifier = play.padding(horizontal = 16.dp, vertical = 8.dp).testTag(TAG_DOWNLOADS_ITEM)) {
                            Text(first.metadata?.get(METADATA_TITLE) ?: first.contentId)
                            Text(first.state.name)
                        }
                    }
                }
            }
        }
    }
}
