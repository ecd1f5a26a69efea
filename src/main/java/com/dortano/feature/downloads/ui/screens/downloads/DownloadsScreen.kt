package com.dortano.feature.downloads.ui.screens.downloads

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.onClick
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.LifecycleStartEffect
import androidx.lifecycle.viewmodel.compose.viewModel
import com.dortano.feature.downloads.ui.screens.series.METADATA_PROVIDER_SERIES_ID
import com.dortano.feature.downloads.ui.screens.series.METADATA_SERIES_NAME
import com.dortano.ui.arch.Navigator
import com.dortano.ui.arch.rememberNavigatorState
import com.fenrario.dortano.R
import com.sky.core.player.sdk.common.downloads.DownloadItem
import com.sky.core.player.sdk.common.downloads.DownloadState

internal const val TAG_DOWNLOADS_ITEM = "downloads_item"
internal const val TAG_DOWNLOADS_EMPTY = "downloads_empty"

/**
 * The downloads screen: its title and the user's downloads (each with its title, or its content
 * id when none was stored, and how far it got; the episodes of one series as one entry, with the
 * series' name and how many, that opens the series' downloads; a finished download plays on a
 * click; each shows the quality it was made in, when known, and has more options: its actions
 * menu), or the empty state when there are none. Nothing shows until the downloads are first read;
 * they are read anew each time the screen shows again.
 */
@Composable
internal fun DownloadsScreen(navigator: Navigator<DownloadsEvents>) {
    val viewModel: DownloadsViewModel = viewModel()
    val state by viewModel.rememberNavigatorState(navigator)
    LifecycleStartEffect(viewModel) {
        viewModel.onScreenStarted()
        onStopOrDispose { viewModel.onScreenStopped() }
    }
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
                        Row(verticalAlignment = Alignment.CenterVertically) {
                            Column(modifier = play.weight(1f).padding(horizontal = 16.dp, vertical = 8.dp).testTag(TAG_DOWNLOADS_ITEM)) {
                                Text(first.metadata?.get(METADATA_TITLE) ?: first.contentId)
                                Text(first.state.name)
                                first.metadata?.get(METADATA_DOWNLOAD_QUALITY)?.let { Text(it) }
                            }
                            MoreOptions(first) { viewModel.assetMoreOptionsClick(first) }
                        }
                    }
                }
            }
        }
    }
}

/** A download's more options: its actions menu. */
@Composable
private fun MoreOptions(download: DownloadItem, onClick: () -> Unit) {
    val label = stringResource(R.string.downloads_more_options, download.metadata?.get(METADATA_TITLE) ?: download.contentId)
    Text(
        "\u22EE",
        modifier = Modifier
            .clearAndSetSemantics {
                contentDescription = label
                onClick { onClick(); true }
            }
            .clickable(onClick = onClick)
            .padding(16.dp),
    )
}
