package com.sky.core.player.addon.common.util

import kotlinx.serialization.json.Json

/**
 * Shared instances the SDK's parsers (SCTE-35 messages, TTML events, network responses) reuse.
 */
object ResourcePool {
    private val json = Json { ignoreUnknownKeys = true }

    fun jsonParser(): Json = json
}
