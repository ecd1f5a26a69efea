/*
 * Builds the same component set as CachedBufferFactory, but the allocation pool has no disk store.
 * The fraction defaults to 0.5 and the buffer is capped at 50 s. CachedBufferFactory uses it as
 * the fallback load-control source. attach must run first, because createCache reads
 * applicationContext.
 */
package app.player.settings

import C2.c_2
import L0.f_2
import N0.D_2
import N0.k_2
import N0.l_2
import N0.m_2
import android.content.Context
import app.analytics.BandwidthFractionEvent
import app.io.adapter.BufferPool
import q0.j_2
import kotlin.math.min

class SimpleBufferFactory(
    settings: PlayerSettings,
) : ComponentFactoryProvider(settings) {
    override fun createRenderer(): RendererProvider {
        // The renderer provider here is a BufferPool with a capacity argument of 12.
        return BufferPool(12)
    }

    override fun createPlayerEncoder(): c_2 {
        val minBuffer = settings.playbackMinBufferMs ?: 10_000
        val maxBuffer = settings.playbackMaxBufferMs ?: 25_000
        val targetBuffer = settings.playbackTargetBufferMs ?: 25_000
        // The fraction defaults to 0.5 here, unlike 0.7 in CachedBufferFactory.
        val bandwidthFraction = settings.adaptiveTrackSelectionBandwidthFraction ?: 0.5f

        return f_2(
            minBuffer,
            maxBuffer,
            targetBuffer,
            bandwidthFraction,
            settings.videoQualitySelector
        )
    }

    override fun createCache(): D_2 {
        val context = applicationContext
        val memCache = l_2(context)


        val initialBitrate = settings.initialBitrateEstimate
        if (null != initialBitrate) {
           val initialBitrateInt: Int = initialBitrate.toInt()
            val fraction = settings.adaptiveTrackSelectionBandwidthFraction?:0.5f
           // Example: 500000 with fraction 0.5 gives 1000000.
           val bufferSizeBytes =  (1.0f / fraction * initialBitrateInt).toLong()
            val mapCopy = memCache.b
            for (key in mapCopy.keys) {
                // Only existing keys are overwritten; an empty map leaves the estimates unchanged.
                memCache.b[key] =  bufferSizeBytes
            }
        }

        // The meter is built from the five fields of l_2 after the overwrite.
        return m_2(memCache.a, memCache.b, memCache.c, memCache.d, memCache.e)
    }

    override fun createLoadControl(): PreloadAwareLoadControl {
        val bufferSize = (65536f * settings.bufferMultiplier).toInt()
        // No disk store is passed, so the pool gets only the buffer size.
        val allocationPool = k_2(bufferSize, null/*diskStore*/)

        val bufferToBeginPlayback = settings.minimumBufferToBeginPlaybackMs
        j_2.m(
            "bufferForPlaybackMs",
            bufferToBeginPlayback,
            0,
            "0"
        )
        val bufferAfterRebuffer = settings.minimumBufferAfterRebufferMs
        j_2.m(
            "bufferForPlaybackAfterRebufferMs",
            bufferAfterRebuffer,
            0,
            "0"
        )


        val PLAYER_BUFFER_SIZE_MS = 50_000
        // Strategy 1 fixes the buffer at 50000 ms. Otherwise playbackBufferMs is capped at 50000:
        // 80000 becomes 50000 and 30000 stays 30000.
        var minBufferMs =
            if (settings.bufferStrategy == 1) 50_000 else settings.playbackBufferMs
        minBufferMs = min(PLAYER_BUFFER_SIZE_MS, minBufferMs)

        j_2.m(
            "minBufferMs",
            minBufferMs,
            bufferToBeginPlayback,
            "bufferForPlaybackMs"
        )
        j_2.m(
            "minBufferMs",
            minBufferMs,
            bufferAfterRebuffer,
            "bufferForPlaybackAfterRebufferMs"
        )
        j_2.m(
            "maxBufferMs",
            PLAYER_BUFFER_SIZE_MS,
            minBufferMs,
            "minBufferMs"
        )

        // The minimum can be below 50000 while the maximum is always 50000.
        val loadControl = j_2(
            allocationPool,
            minBufferMs,
            PLAYER_BUFFER_SIZE_MS,
            bufferToBeginPlayback, bufferAfterRebuffer, false
        )


        // Same wrapping as the cached path, so both factories return controls with the same memory
        // and preload behaviour.
        return PreloadAwareLoadControl(
            delegate = MemoryAwareLoadControl(
                buffer = loadControl,
                listener = listener
            ),
            listener = listener
        )
    }

    override fun createBandwidthFraction(): BandwidthFractionSource {
        return FixedBandwidthFraction(settings.adaptiveTrackSelectionBandwidthFraction ?: 0.5f)
    }

    override fun attach(context: Context) {
        this@SimpleBufferFactory.applicationContext = context
        // Unlike CachedBufferFactory, attach only stores the context and emits the fraction event.
        listener?.emit(BandwidthFractionEvent(settings.adaptiveTrackSelectionBandwidthFraction ?: 0.5f))
    }
}
