package com.sky.core.player.sdk.scte35.internal

import kotlinx.serialization.json.Json

/**
 * Shared instances the SCTE-35 parser reuses across messages.
 */
internal object ResourcePool {
    private val json = Json { ignoreUnknownKeys = true }

    fun jsonParser(): Json = json
}
