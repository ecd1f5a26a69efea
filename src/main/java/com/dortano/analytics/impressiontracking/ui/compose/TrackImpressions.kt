package com.dortano.analytics.impressiontracking.ui.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.staticCompositionLocalOf
import com.dortano.analytics.impressiontracking.ImpressionTracker

/** The impression tracker of the content being composed; null outside [TrackImpressions]. */
val LocalImpressionTracker = staticCompositionLocalOf<ImpressionTracker?> { null }

/**
 * Items composed in [content] that call [TrackImpression] report their impressions to [tracker].
 */
@Composable
fun TrackImpressions(
    tracker: ImpressionTracker,
    content: @Composable () -> Unit,
) {
    CompositionLocalProvider(LocalImpressionTracker provides tracker, content = content)
}

/** Reports that the item [itemId] at [position] of [pageName] is shown, when first composed. */
@Composable
fun TrackImpression(pageName: String, itemId: String, position: Int) {
    val tracker = LocalImpressionTracker.current ?: return
    LaunchedEffect(tracker, pageName, itemId) {
        tracker.onItemShown(pageName, itemId, position)
    }
}
