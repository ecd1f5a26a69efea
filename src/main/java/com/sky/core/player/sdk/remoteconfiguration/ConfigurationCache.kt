package com.sky.core.player.sdk.remoteconfiguration

/**
 * Holds the SDK's remote configuration. A session [lock]s it while it starts, so the configuration
 * it starts with does not change under it, and [unlock]s it afterwards.
 */
interface ConfigurationCache {
    /** Fetches the remote configuration and keeps it for the sessions that start next. */
    fun fetchAndCacheConfiguration()

    fun lock()

    fun unlock()
}
