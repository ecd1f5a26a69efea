package com.dortano.feature.pdp.ui.pager

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.dortano.feature.pdp.ui.MiniPdpEvent
import com.dortano.feature.pdp.ui.MiniPdpState
import com.dortano.feature.pdp.ui.common.PdpItemDetails
import com.fenrario.dortano.R
import com.selnelix.player.model.VideoMetaData

/**
 * The mini details page's items, one a page from [initialPage], under the rail's [title] and a close
 * line: each item's title and synopsis, watch now for an item [playerStates] can play, and more info.
 * [state] is the page's whole state, as the screen hands it.
 */
@Composable
fun MiniPdpPager(
    title: String?,
    items: List<PdpItemDetails>,
    initialPage: Int,
    @Suppress("UNUSED_PARAMETER") state: MiniPdpState,
    playerStates: Map<String, VideoMetaData>,
    onEvent: (MiniPdpEvent) -> Unit,
) {
    val pager = rememberPagerState(initialPage) { items.size }
    Column(modifier = Modifier.fillMaxSize().systemBarsPadding()) {
        Row(modifier = Modifier.fillMaxWidth().padding(16.dp), horizontalArrangement = Arrangement.SpaceBetween) {
            Text(title.orEmpty())
            Text(stringResource(R.string.pdp_close), modifier = Modifier.clickable { onEvent(MiniPdpEvent.Close) })
        }
        HorizontalPager(state = pager, modifier = Modifier.fillMaxSize()) { page ->
            val item = items[page]
            Column(modifier = Modifier.fillMaxSize().padding(16.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
                Text(item.title.orEmpty())
                item.synopsis?.let { Text(it) }
                playerStates[item.id]?.let { video ->
                    Text(stringResource(R.string.pdp_watch_now), modifier = Modifier.clickable { onEvent(MiniPdpEvent.WatchNow(video)) }.padding(vertical = 8.dp))
                }
                Text(stringResource(R.string.pdp_more_info), modifier = Modifier.clickable { onEvent(MiniPdpEvent.MoreInfo(item)) }.padding(vertical = 8.dp))
            }
        }
    }
}
