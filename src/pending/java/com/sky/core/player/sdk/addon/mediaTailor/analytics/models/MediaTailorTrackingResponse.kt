package com.sky.core.player.sdk.addon.mediaTailor.analytics.models

/**
 * Container representing the full MediaTailor Tracking API response including headers and body.
 */
internal data class MediaTailorTrackingResponse(
    val responseBody: MediaTailorTrackingResponseBody,
    val cacheControl: String?,
)
