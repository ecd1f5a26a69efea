/*
 * Holds the ids of an ad break and an ad, with a player position and an ad duration, both named in
 * milliseconds.
 */
package ad.events

data class AdEventInfo(
    val adBreakId: String,
    val adId: String,
    val adPlayerPositionMs: Long,
    val adDurationMs: Long
)
