package com.sky.core.player.sdk.addon.mediaTailor.analytics.models

import com.sky.core.player.addon.common.metadata.Tracking
import com.sky.core.player.addon.common.metadata.TrackingType
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * Vmap Tracking from MediaTailor
 *
 * @property eventType The type of tracking event
 * @property beaconUrls List of Beacon Urls related to tracking event
 */
@Serializable
internal data class MediaTailorAdBreakTrackingEvent(
    val eventType: String,
    val beaconUrls: List<String>,
) {
    /**
     * Rebuilt from beaconUrls at construction rather than serialized.
     */
    @Transient
    val vmapTrackingEvents: List<Tracking> = beaconUrls.map {
        // One Tracking per beacon URL, all with the same type; empty beaconUrls give an empty
        // list.
        Tracking(
            url = it,
            type = TrackingType.getTrackingType(eventType)
        )
    }
}
