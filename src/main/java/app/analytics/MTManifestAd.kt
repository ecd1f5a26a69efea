/*
 * Holds one manifest ad period and exposes its period id, start time and duration again as id,
 * progress and length.
 */
package app.analytics

import content.ContentType

data class MTManifestAd(
    internal val periodId: String,
    internal val periodStartTimeMs: Long,
    internal val eventDurationMs: Long,
    internal val mainContentStartTimeMs: Long,
    internal val eventData: String
) {
    internal val id = periodId
    internal val progress = periodStartTimeMs
    internal val length = eventDurationMs
    /**
     * Every instance reports the string form of ContentType.MANIFEST.
     */
    internal val contentType = ContentType.MANIFEST.toString()
}
