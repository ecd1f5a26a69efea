package com.comcast.helio.api

import android.content.Context
import androidx.media3.datasource.DefaultDataSource
import androidx.media3.datasource.cache.Cache
import androidx.media3.datasource.cache.CacheDataSource
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.upstream.DefaultBandwidthMeter
import app.analytics.AbstractEventSubscriptionManager
import app.analytics.NetworkEventTransferListener
import app.analytics.PlayerEventListener

/**
 * Stand-in for the player library's engine builder (the library is not served): builds a
 * [HelioVideoEngine] that plays through media3's ExoPlayer. Build it on the thread the player is
 * to be used from (its looper delivers the engine's events). With the app's [downloadCache], what
 * was downloaded into it is read from the device, the rest from the network; with its
 * [prefetchCache], what was prefetched into it is read first.
 */
class HelioVideoEngineBuilder(private val context: Context, private val downloadCache: Cache? = null, private val prefetchCache: Cache? = null) {
    fun build(): HelioVideoEngine {
        val eventSubscriptionManager: PlayerEventListener = object : AbstractEventSubscriptionManager() {}
        // The player's bandwidth meter is the app's: it reports each media load on the engine's events and passes it on to media3's meter.
        val bandwidthMeter = NetworkEventTransferListener(DefaultBandwidthMeter.getSingletonInstance(context), eventSubscriptionManager)
        val player = ExoPlayer.Builder(context).setBandwidthMeter(bandwidthMeter).build()
        val network = DefaultDataSource.Factory(context)
        val downloaded = downloadCache?.let {
            CacheDataSource.Factory().setCache(it).setUpstreamDataSourceFactory(network).setCacheWriteDataSinkFactory(null)
        } ?: network
        val dataSourceFactory = prefetchCache?.let {
            CacheDataSource.Factory().setCache(it).setUpstreamDataSourceFactory(downloaded).setCacheWriteDataSinkFactory(null)
        } ?: downloaded
        return HelioVideoEngine(player, dataSourceFactory, eventSubscriptionManager)
    }
}
