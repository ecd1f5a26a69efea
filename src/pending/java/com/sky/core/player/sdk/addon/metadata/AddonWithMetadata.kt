/*
 * Holds an addon's metadata in a state flow that starts as null and must be set once through
 * initMetadata, or through the metadataBridge setter, before any read. After that, updateMetadata
 * replaces the value atomically with a compare-and-set retry loop. The advertising and prefetch
 * callbacks do nothing here, for subclasses to override.
 */
package com.sky.core.player.sdk.addon.metadata

import com.sky.core.player.addon.common.AbstractAddon
import com.sky.core.player.addon.common.AdvertisingConfigAddon
import com.sky.core.player.addon.common.InternalCoreAddonApi
import com.sky.core.player.addon.common.PrefetchConfigAddon
import com.sky.core.player.addon.common.PrivateAddonManagerApi
import com.sky.core.player.addon.common.ads.AdListener
import com.sky.core.player.addon.common.ads.AdvertisingStrategy
import com.sky.core.player.addon.common.ads.SSAIConfiguration
import com.sky.core.player.addon.common.session.PrefetchStage
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Base class that describes the addon that holds the metadata.
 */
abstract class AddonWithMetadata<M : Any, A : AddonMetadataAdapter<out M>>(val adapter: A) : AbstractAddon(),
    AdListener, AdvertisingConfigAddon, PrefetchConfigAddon {

    // null means the metadata was not initialized yet
    private val metadataFlow: MutableStateFlow<M?> = MutableStateFlow(null)
    /**
     * Throws until initMetadata or the bridge setter has stored a value.
     */
    val metadata: M
        get() = metadataFlow.value ?: throw IllegalStateException("Cannot read metadata - was not initialized yet")

    @InternalCoreAddonApi
    @PrivateAddonManagerApi
    var metadataBridge: M
        get() = metadata
        set(value) {
            // Overwrites without the single-init check or the compare-and-set loop; once this has
            // run, a later initMetadata call throws.
            metadataFlow.value = value
        }

    internal fun initMetadata(initialMetadata: M) {
        // Succeeds only while the value is still null, so a second call throws.
        if (!metadataFlow.compareAndSet(null, initialMetadata)) {
            // looks like addon was already initialized!
            throw IllegalStateException("Metadata was already initialized")
        }
    }

    fun updateMetadata(block: M.() -> M) {
        while (true) {
            val prevValue = metadataFlow.value ?: throw IllegalStateException("Cannot update metadata - was not initialized yet")
            val nextValue = prevValue.block()
            // If another thread changed the value since it was read, the loop retries, so block
            // can run several times.
            if (metadataFlow.compareAndSet(prevValue, nextValue)) {
                break
            }
        }
    }

    internal inline fun updateMetadataBridge(block: M.() -> M) {
        updateMetadata(block)
    }

    override fun updateAdvertisingConfiguration(
        strategy: AdvertisingStrategy,
        ssaiConfiguration: SSAIConfiguration?
    ) {
        // do nothing by default
    }

    override fun updatePrefetchStage(prefetchStage: PrefetchStage) {
        // do nothing by default
    }
}
