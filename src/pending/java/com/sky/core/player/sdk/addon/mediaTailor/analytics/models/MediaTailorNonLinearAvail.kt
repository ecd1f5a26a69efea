/*
 * Models one MediaTailor non-linear avail and turns it into three shapes: VMAP companion break
 * data, VMAP non-linear ad entries, or a MediaTailorAvail flagged as MRC for double-box breaks.
 * Break-type checks look at every nested ads entry. Start times prefer the ISO-8601 startTime
 * string and fall back to startTimeInSeconds.
 */
package com.sky.core.player.sdk.addon.mediaTailor.analytics.models

import com.sky.core.player.sdk.addon.freewheel.data.VmapCompanionAdBreakData
import com.sky.core.player.sdk.addon.freewheel.data.VmapNonLinearAdData
import kotlinx.serialization.Serializable
import kotlin.time.Duration
import kotlin.time.DurationUnit

@Serializable
internal data class MediaTailorNonLinearAvail(
    val nonLinearAdsList: List<MediaTailorNonLinearAds>,
    val adBreakTrackingEvents: List<MediaTailorAdBreakTrackingEvent>,
    val availId: String,
    val startTime: String?,
    val startTimeInSeconds: Double,
    val availProgramDateTime: String? = null,
) {
    /**
     * Returns null rather than throwing when the string is not an ISO-8601 duration; for example
     * "PT1.5S" gives 1.5.
     */
    private fun String.toParsedIso8601InSeconds(): Double? =
        Duration.parseIsoStringOrNull(this)?.toDouble(DurationUnit.SECONDS)

    /**
     * The empty check matters because all() on an empty list is true, which would label an avail
     * with no ads as a double-box break.
     */
    fun isDoubleBoxAdBreak(): Boolean =
        if (nonLinearAdsList.isEmpty()) false else nonLinearAdsList.all { it.isDoubleBoxAd() }

    fun isFrameAdBreak(): Boolean =
        if (nonLinearAdsList.isEmpty()) false else nonLinearAdsList.all { it.isFrameAd() }

    /**
     * Aggregates all nested companion ad event arrays and break-level events into one deduplicated list
     * using the same logic as [MediaTailorAvail].
     */
    fun makeVmapCompanionAdBreakData(): VmapCompanionAdBreakData {
        val companionAds = nonLinearAdsList.map { it.makeVmapCompanionAdData() }
        val companionAdBreakEvents = companionAds.flatMap { it.trackingEvents }
        val adBreakEvents = adBreakTrackingEvents.flatMap { it.vmapTrackingEvents }
        val combinedTrackingEvents = MediaTailorAvail.combineAndDeDuplicateTrackingEvents(
            companionAdBreakEvents,
            adBreakEvents,
        )
        return VmapCompanionAdBreakData(
            companionAdBreakId = availId,
            companionAdBreakProgramDateTime = availProgramDateTime,
            companionAdBreakScte35Time = startTime,
            companionAdBreakScte35TimeInSeconds = startTimeInSeconds,
            companionAdBreakTrackingEvents = combinedTrackingEvents,
            companionAds = companionAds.toMutableList(),
        )
    }

    fun makeVmapNonLinearAdDataList(): List<VmapNonLinearAdData> {
        // With no ads, one empty entry stands in so that the avail id and break tracking events
        // still reach makeVmapNonLinearAdData; mapNotNull drops any null results.
        val adsList = nonLinearAdsList.ifEmpty { listOf(MediaTailorNonLinearAds(emptyList(), emptyList())) }
        return adsList.mapNotNull { it.makeVmapNonLinearAdData(availId, adBreakTrackingEvents) }
    }

    fun toDoubleBoxMediaTailorAvail(): MediaTailorAvail {
        val mediaTailorAds = nonLinearAdsList.map {
            // Start seconds come from startTime when it parses (for example "PT30S" gives 30.0),
            // otherwise from startTimeInSeconds.
            it.toMediaTailorAd(startTime?.toParsedIso8601InSeconds() ?: startTimeInSeconds, startTime ?: "")
        }
        // Only the first element of each entry's nonLinearAdList counts: an ISO duration wins,
        // then durationInSeconds, else 0.0. For example "PT10S" plus durationInSeconds 15 sums to
        // 25.0.
        val sumAvailDuration = nonLinearAdsList.sumOf {
            it.nonLinearAdList.firstOrNull()?.let { nonLinearData ->
                nonLinearData.duration?.toParsedIso8601InSeconds() ?: nonLinearData.durationInSeconds?.toDouble()
            } ?: 0.0
        }
        return MediaTailorAvail(
            mediaTailorAds,
            adBreakTrackingEvents,
            emptyList(),
            availId,
            adBreakTotalAvailDurationInSeconds = sumAvailDuration,
            adBreakStartTime = startTime ?: "",
            adBreakStartTimeInSeconds = startTime?.toParsedIso8601InSeconds() ?: startTimeInSeconds,
            isMrcAvail = true,
        )
    }
}
