package com.dortano.feature.interactiveschedule.ui.screens

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.dortano.analytics.impressiontracking.ui.compose.TrackImpression
import com.fenrario.dortano.R
import java.time.ZoneId
import java.time.format.DateTimeFormatter

private val TIME: DateTimeFormatter = DateTimeFormatter.ofPattern("HH:mm").withZone(ZoneId.systemDefault())

/** Each channel (a click opens the channels tab) over its programmes and their start times. */
@Composable
internal fun InteractiveScheduleScreen(state: ScheduleState, dispatch: (ScheduleEvent) -> Unit) {
    when {
        state.loading -> Text(stringResource(R.string.browse_loading), modifier = Modifier.padding(16.dp))
        state.failed -> Text("↻", modifier = Modifier.clickable { dispatch(ScheduleEvent.Retry) }.padding(16.dp))
        else -> LazyColumn(modifier = Modifier.fillMaxSize()) {
            items(state.channels, key = { it.id }) { channel ->
                TrackImpression(PAGE_NAME, channel.id, state.channels.indexOf(channel))
                Column(modifier = Modifier.fillMaxWidth().clickable { dispatch(ScheduleEvent.ChannelClicked(channel)) }.padding(16.dp)) {
                    Text(channel.name.orEmpty())
                    channel.scheduleItems.forEach { item -> Text("${TIME.format(item.start)}  ${item.data.title.orEmpty()}") }
                }
            }
        }
    }
}

private const val PAGE_NAME = "interactiveSchedule"
