package com.sky.core.player.addon.common.ads

/**
 * An ad event found in the stream's manifest (server-side inserted ads): the period it is in, where
 * it starts and how long it lasts, in milliseconds, and the event's own data.
 */
data class ManifestAdData(
    val periodId: String,
    val periodStartTimeMs: Long,
    val eventDurationMs: Long,
    val eventData: String?,
)
