/*
 * Serializable model holding two required avail lists and an optional nextToken that decodes as
 * null when absent.
 */
package com.sky.core.player.sdk.addon.mediaTailor.analytics.models

import kotlinx.serialization.Serializable

@Serializable
internal data class MediaTailorTrackingResponseBody(
    val avails: List<MediaTailorAvail>,
    val nonLinearAvails: List<MediaTailorNonLinearAvail>,
    val nextToken: String? = null,
)
