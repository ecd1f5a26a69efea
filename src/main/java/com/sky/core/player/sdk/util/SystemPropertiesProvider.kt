package com.sky.core.player.sdk.util

/** Reads Android system properties; null when a property is unset or cannot be read. */
interface SystemPropertiesProvider {
    operator fun get(key: String): String?
}
