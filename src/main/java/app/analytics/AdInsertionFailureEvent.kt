/*
 * Event pairing an ad and its break with the IOException raised during insertion.
 */
package app.analytics

import java.io.IOException

internal data class AdInsertionFailureEvent(
    val adBreakId: String,
    val adId: String,
    val exception: IOException,
) : AnalyticsEvent()
