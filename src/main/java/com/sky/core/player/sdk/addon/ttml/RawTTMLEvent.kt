package com.sky.core.player.sdk.addon.ttml

/**
 * The raw event found in a TTML file.
 */
class RawTTMLEvent(
    override val startTime: String?,
    override val endTime: String?,
    val event: String,
) : TTMLEvent(startTime, endTime)
