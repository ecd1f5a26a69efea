package com.dortano.feature.channels.ui.views.selected.subscribe

import android.widget.ImageView
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import com.dortano.feature.channels.ui.SelectedChannel
import com.dortano.feature.channels.ui.model.ScheduleItem
import com.dortano.ui.design.AppTheme
import com.dortano.ui.image.ImageLoaderProvider
import com.dortano.ui.image.ImageRequestOptions
import cta.Cta
import formatter.SeriesFormatter

/** The programme's title with its season and episode ("Night Shift S2 E5"). */
internal fun formatTitle(data: ScheduleItem.Data, seriesFormatter: SeriesFormatter): String =
    seriesFormatter.format(data.title, data.seasonNumber, data.episodeNumber)

/** Whether the programme is on air, so the offer tells the time it has left rather than when it is on. */
internal fun hasSubscriptionDetail(item: SelectedChannel.CurrentItem): Boolean = item.item.data.remainingTime != null

/**
 * A channel's offer over its programme: the channel's logo, the programme's [heading] and
 * [subHeading], the time it has left on air ([subscriptionDetail]) or when it is on, and the
 * call to action, whose click goes to [onClickCallback].
 */
@Composable
internal fun SubscribeContent(
    imageUrl: String?,
    heading: String,
    subHeading: String?,
    subscriptionDetail: Boolean,
    timeRemaining: String,
    showTime: String,
    onClickCallback: (Cta.Action) -> Unit,
    cta: Cta,
    testTag: String?,
) {
    AppTheme {
        Column(modifier = Modifier.fillMaxWidth().padding(8.dp).testTag(testTag.orEmpty())) {
            Row {
                if (imageUrl != null) {
                    AndroidView(
                        factory = { ImageView(it) },
                        update = { view -> ImageLoaderProvider.get(view).loadUrl(view, view, imageUrl, ImageRequestOptions()) },
                        modifier = Modifier.size(48.dp),
                    )
                }
                Column(modifier = Modifier.padding(start = 8.dp)) {
                    Text(heading)
                    subHeading?.let { Text(it) }
                    Text(if (subscriptionDetail) timeRemaining else showTime)
                }
            }
            Button(onClick = { onClickCallback(cta.action) }) { Text(cta.label) }
        }
    }
}
