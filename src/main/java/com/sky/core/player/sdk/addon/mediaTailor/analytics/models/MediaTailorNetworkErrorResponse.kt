/*
 * Serializable model of a network error reply: status, message, source and instance id, plus an
 * optional source response.
 */
package com.sky.core.player.sdk.addon.mediaTailor.analytics.models

import kotlinx.serialization.Serializable

@Serializable
internal data class MediaTailorNetworkErrorResponse(
    val status: Long,
    val message: String,
    val source: String,
    val sourceResponse: SourceResponse? = null,
    val instanceId: String,
)
