package com.dortano.feature.downloads.ui.screens.series

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.dortano.ui.arch.Navigator
import com.dortano.ui.arch.rememberNavigatorState

internal const val TAG_DOWNLOADS_SERIES_EPISODE = "downloads_series_episode"

/**
 * The series screen: the series' name and its downloaded episodes, each with how far it got; a
 * downloaded one plays on a click.
 * Nothing shows until the downloads are first read.
 */
@Composable
internal fun DownloadsSeriesScreen(navigator: Navigator<DownloadsSeriesEvents>) {
    val viewModel: DownloadsSeriesViewModel = viewModel()
    val state by viewModel.rememberNavigatorState(navigator)
    val episodes = state.episodes ?: return
    Column(modifier = Modifier.fillMaxSize()) {
        Text(state.seriesName.orEmpty(), modifier = Modifier.padding(16.dp))
        LazyColumn {
            items(episodes, key = { it.contentId }) { episode ->
                val play = episode.video?.let { video -> Modifier.clickable { viewModel.emitEvent(DownloadsSeriesEvents.Play(video)) } } ?: Modifier
                Column(modifier = play.padding(horizontal = 16.dp, vertical = 8.dp).testTag(TAG_DOWNLOADS_SERIES_EPISODE)) {
                    Text(episode.title)
                    Text(episode.state)
                }
            }
        }
    }
}
