/*
 * Holds one download analytics event: a content id, an event name, an optional start time, a
 * finished flag and a free-form attribute map. DownloadMarkerJsonAdapter turns it into JSON and
 * back.
 */
package com.dortano.feature.downloads.analytics.marker

import analytics.AnalyticsMarker
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import downloadevent.DownloadEventType
import java.time.Instant

/**
 * eventName is stored here and also passed to AnalyticsMarker, so the two always match. attributes
 * overrides the parent's property and may be null.
 */
@JsonClass(generateAdapter = true)
internal data class DownloadMarker(
    @Json(name = "contentId")
    val contentId: String,
    @Json(name = "isFinished")
    val isFinished: Boolean = false,
    @Json(name = "startedTime")
    val startedTime: Instant? = null,
    @Json(name = "eventName")
    val eventName: String,
    @Json(name = "attributes")
    override val attributes: Map<String, Any?>? = null,
) : AnalyticsMarker(eventName) {
    /**
     * Builds an unfinished marker from a download event. The event type supplies eventName, and
     * the five asset fields go into attributes under fixed keys; for example, concurrency 3 is
     * stored as the Int 3 under "concurrency".
     */
    internal constructor(
        contentId: String,
        eventType: DownloadEventType,
        assetId: String,
        assetName: String,
        assetType: String,
        downloadQuality: String,
        concurrency: Int,
        startedTime: Instant?,
    ) : this(
        contentId = contentId,
        startedTime = startedTime,
        eventName = eventType.eventName,
        attributes = mapOf(
            "assetId" to assetId,
            "assetName" to assetName,
            "assetType" to assetType,
            "downloadQuality" to downloadQuality,
            "concurrency" to concurrency,
        ),
    )
}
