package com.sky.core.player.sdk.remoteconfiguration

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

/**
 * Observes lifecycle changes and calls
 * [ConfigurationCache.fetchAndCacheConfiguration] whenever the lifecycle resumes.
 *
 * @param configurationCache [ConfigurationCache] implementation
 *
 */
internal class RemoteConfigurationLifecycleEventObserver(
    private val configurationCache: ConfigurationCache
) : LifecycleEventObserver {

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            // Refetches on every resume, not only the first; all other events are ignored.
            Lifecycle.Event.ON_RESUME -> configurationCache.fetchAndCacheConfiguration()
            else -> Unit
        }
    }
}
