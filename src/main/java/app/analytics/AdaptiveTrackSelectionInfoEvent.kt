/*
 * Snapshot of one adaptive track choice for a track type: the selected, ideal and optional capped
 * indexes, plus bandwidth, buffer and bitrate-list figures behind it.
 */
package app.analytics

internal data class AdaptiveTrackSelectionInfoEvent(
    val trackType: Int,
    val selectedTrackIndex: Int,
    val idealTrackIndex: Int,
    val cappedTrackIndex: Int?,
    val bitrates: List<*>,
    val blocklistedTracks: Set<*>,
    val allocatableBandwidth: BytesPerSecond,
    val allocatedBandwidth: BytesPerSecond,
    val selectionReason: SelectionReason,
    val bufferedDurationMs: Int,
    val measuredBandwidth: BytesPerSecond,
    val bandwidthFraction: Float,
    val bufHealthTrendBitrateDropPercentage: Float?,
) : AnalyticsEvent()
