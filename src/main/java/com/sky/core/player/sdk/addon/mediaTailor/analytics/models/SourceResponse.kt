/*
 * Serializable model carrying one required message string; decoding fails when the field is
 * missing.
 */
package com.sky.core.player.sdk.addon.mediaTailor.analytics.models

import kotlinx.serialization.Serializable

@Serializable
internal data class SourceResponse(
    val message: String,
)
