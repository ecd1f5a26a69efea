/*
 * Serializable model of a set of non-linear ads that share tracking events and optional
 * extensions, converted into VMAP companion data, VMAP non-linear ad data or a MediaTailorAd. The
 * companion conversion picks the first ad that is not a pause ad and has a static resource, while
 * the other two conversions read the first ad in the list. The non-linear conversion also turns
 * pause ads into creatives and appends the ad-break tracking events.
 */
package com.sky.core.player.sdk.addon.mediaTailor.analytics.models

import kotlinx.serialization.Serializable
import com.sky.core.player.addon.common.metadata.Tracking
import com.sky.core.player.sdk.addon.freewheel.data.VmapCompanionAdData
import com.sky.core.player.sdk.addon.freewheel.data.VmapNonLinearAdCreative
import com.sky.core.player.sdk.addon.freewheel.data.VmapNonLinearAdData

@Serializable
internal data class MediaTailorNonLinearAds(
    val nonLinearAdList: List<MediaTailorNonLinearAd>,
    val trackingEvents: List<TrackingEvent>,
    val extensions: List<Extension>? = null,
) {
    /**
     * True when at least one ad is flagged; an empty list gives false.
     */
    fun isDoubleBoxAd() = nonLinearAdList.any { it.isDoubleBoxAd }

    fun isFrameAd() = nonLinearAdList.any { it.isFrameAd }

    /**
     * checkNotNull throws IllegalStateException when no ad qualifies, for example when every ad is
     * a pause ad, so callers need at least one match.
     */
    fun makeVmapCompanionAdData(): VmapCompanionAdData {
        // Just taking the first non-linear ad that is not shown on pause and has a static resource
        val nonLinearAd = checkNotNull(nonLinearAdList.firstOrNull { !it.isAdsOnPause && it.staticResource != null })
        return nonLinearAd.makeVmapCompanionAdData(trackingEvents)
    }

    // Built from the first non-linear ad, or from the avail id alone when only ad-break tracking events exist.
    fun makeVmapNonLinearAdData(
        availId: String,
        adBreakTrackingEvents: List<MediaTailorAdBreakTrackingEvent>,
    ): VmapNonLinearAdData? {
        // The base object comes from the first ad even when it is a pause ad. Its tracking is the
        // flattened parsed tracking of every shared event, copied into a mutable list so later
        // steps can append to it.
        val nonLinearAdData = if (nonLinearAdList.isNotEmpty()) {
            val nonLinearAd = nonLinearAdList.first() // Just taking only one
            VmapNonLinearAdData(
                adId = nonLinearAd.adId,
                adTitle = nonLinearAd.adTitle,
                adSystem = nonLinearAd.adSystem,
                trackingEvents = trackingEvents.map { it.parsedTracking }.flatten().toMutableList(),
                creatives = mutableListOf(),
            )
        } else if (adBreakTrackingEvents.isNotEmpty()) {
            // With no ads but some ad-break events, the avail id serves as both id and title so
            // the break tracking still has a holder.
            VmapNonLinearAdData(adId = availId, adTitle = availId)
        } else {
            return null
        }
        // Only pause ads that have a static resource become creatives. For example, two pause ads
        // where one lacks a resource yield one creative.
        nonLinearAdList.filter { nonLinearAd -> nonLinearAd.isAdsOnPause }.forEach { nonLinearAd ->
            makeVmapNonLinearAdCreative(nonLinearAd)?.let { nonLinearAdData.creatives.add(it) }
        }
        // Ad-break events are appended after the ad-level tracking.
        nonLinearAdData.trackingEvents.addAll(makeVmapAdBreakTrackingEvents(adBreakTrackingEvents))
        return nonLinearAdData
    }

    fun toMediaTailorAd(startTimeInSeconds: Double, startTime: String): MediaTailorAd {
        // With an empty list, both ids become empty strings, the duration becomes 0.0 and the
        // other ad fields become null. Tracking events and extensions are still copied.
        val nonLinearAd = nonLinearAdList.firstOrNull()
        return MediaTailorAd(
            adId = nonLinearAd?.adId.orEmpty(),
            creativeAdId = nonLinearAd?.adId.orEmpty(),
            startTimeInSeconds = startTimeInSeconds,
            durationInSeconds = nonLinearAd?.durationInSeconds?.toDouble() ?: 0.0,
            trackingEvents = trackingEvents,
            adParameters = nonLinearAd?.adParameters,
            adSystem = nonLinearAd?.adSystem,
            adTitle = nonLinearAd?.adTitle,
            creativeId = nonLinearAd?.creativeId,
            creativeSequence = nonLinearAd?.creativeSequence,
            duration = nonLinearAd?.duration,
            extensions = extensions,
            programDateTime = startTime,
        )
    }

    companion object {
        /**
         * Returns null without a static resource. The non-null assertion below relies on this
         * takeIf check.
         */
        fun makeVmapNonLinearAdCreative(nonLinearAd: MediaTailorNonLinearAd) =
            nonLinearAd.takeIf { it.staticResource != null }?.let {
                VmapNonLinearAdCreative(
                    staticResource = nonLinearAd.staticResource!!,
                    creativeType = nonLinearAd.staticResourceCreativeType,
                    width = nonLinearAd.width,
                    height = nonLinearAd.height,
                    clickTracking = nonLinearAd.clickTracking,
                )
            }

        /**
         * Events keep their order, and empty input gives an empty list.
         */
        fun makeVmapAdBreakTrackingEvents(
            adBreakTrackingEvents: List<MediaTailorAdBreakTrackingEvent>,
        ): List<Tracking> =
            adBreakTrackingEvents.flatMap { it.vmapTrackingEvents }
    }
}
