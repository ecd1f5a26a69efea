/*
 * Builds the player's components: the quality encoder, the bandwidth meter, the load control and
 * the bandwidth-fraction source, all from PlayerSettings. When the cached allocator is enabled and
 * the cache partition is larger than 4 GiB, createLoadControl builds a disk-backed allocation pool
 * with a fixed three-minute buffer. Otherwise it hands off to simpleFactory. attach must run
 * before createCache or createLoadControl, because both read applicationContext. attach also
 * passes this factory's listener to simpleFactory so that the fallback path reports to the same
 * place.
 */
package app.player.settings

import C2.c_2
import N0.D_2
import N0.k_2
import android.content.Context
import android.os.StatFs
import app.analytics.BandwidthFractionEvent
import app.audio.AudioPlayerEncoder
import app.core.CollectionUtils
import app.audio.ValueSink
import app.integrity.BitrateMeter
import app.integrity.BitrateMeterBuilder
import app.integrity.ServerConfig
import app.integrity.ServerWrapper
import app.integrity.Size
import app.io.adapter.BufferPool
import app.renderer.CachedRendererProvider
import app.sampling.BitrateSampler
import app.sampling.BitrateSamplerConfig
import app.sampling.PlayerSettingsState
import app.homescreen.WatchNextHelper
import java.util.Collections

class CachedBufferFactory(
    settings: PlayerSettings,
    private val simpleFactory: SimpleBufferFactory // fallback when the disk-backed allocator can't be used
) : ComponentFactoryProvider(settings) {

    val pool = BufferPool(12)
    override fun createRenderer(): RendererProvider {
        // The renderer provider is given this factory itself.
        return CachedRendererProvider(this)
    }

    override fun createPlayerEncoder(): c_2 {
        // Unset settings fall back to a 10 s minimum, a 25 s maximum, a 25 s target and a 0.7
        // fraction.
        val minBuffer = settings.playbackMinBufferMs ?: 10_000
        val maxBuffer = settings.playbackMaxBufferMs ?: 25_000
        val targetBuffer = settings.playbackTargetBufferMs ?: 25_000
        val bandwidthFraction = settings.adaptiveTrackSelectionBandwidthFraction ?: 0.7f
        val cache = WatchNextHelper(1)
        val serverSettings = ServerConfig()
        // The server config is disabled before it is wrapped, so the uploader built from it starts
        // disabled.
        serverSettings.enabled = false
        val uploader = ServerWrapper(cache, serverSettings)
        val onDeviceSettings = arrayOf(
            Size(10, 8000),
            Size(20, 15000)
        )
        val sizeBudget = CollectionUtils(onDeviceSettings)
        val mlWrapper = ValueSink(uploader, 1, sizeBudget)


        // The three durations map in order: minimum to quality increase, maximum to quality
        // decrease, target to retain-after-discard.
        return AudioPlayerEncoder(
            minDurationForQualityIncreaseMs = minBuffer,
            maxDurationForQualityDecreaseMs = maxBuffer,
            minDurationToRetainAfterDiscardMs = targetBuffer,
            bandwidthFraction = bandwidthFraction,
            allocatorCycles = 2000L,
            hlsCycles = 2000L,
            history = mlWrapper,
            selector = settings.videoQualitySelector
        )
    }

    override fun createCache(): D_2 {
        val samplerConfig = BitrateSamplerConfig()
        // The weight factor becomes 0.5 only when the setting is a BandwidthWeighting instance;
        // any other value leaves the config default in place.
        when (settings.bandwidthWeighting) {
            is BandwidthWeighting -> samplerConfig.weightFactor = 0.5f
        }
        when (settings.bandwidthRetention) {
            is BandwidthRetention -> samplerConfig.retentionStore = ServerWrapper(4)
        }
        val sampler = BitrateSampler(samplerConfig)

        val meterBuilder = BitrateMeterBuilder(applicationContext)
        val initialBitrate = settings.initialBitrateEstimate
        if (initialBitrate != null) {
            val initialBitrateInt: Int = initialBitrate.toInt()
            val fraction = bandwidthFraction()
            // The estimate is divided by the fraction. Example: 700000 with fraction 0.7 gives
            // about 1000000.
            val bufferSizeBytes = (1.0f / fraction * initialBitrateInt).toLong()
            meterBuilder.hasCustomEstimates = true
            val estimates = meterBuilder.initialBitrateEstimates
            // Only keys already in the map are overwritten; no new keys are added. An empty map
            // still ends with hasCustomEstimates set to true.
            for (key in estimates.keys) {
                meterBuilder.hasCustomEstimates = true
                estimates[key] = bufferSizeBytes
            }
        }
        // Without an initial bitrate estimate, fall back to the configured samples and estimators.
        val samples =
            if (initialBitrate == null) settings.fallbackBandwidthSamples else emptyList()
        meterBuilder.sampleSource = N0.q_2(Collections.unmodifiableList(samples))
        meterBuilder.estimators =
            if (initialBitrate == null) settings.fallbackBandwidthEstimators else emptyList()
        meterBuilder.sampler = sampler

        // The meter is built straight from the builder's fields, so every assignment above has to
        // happen before this line.
        return BitrateMeter(
            meterBuilder.context,
            meterBuilder.initialBitrateEstimates,
            meterBuilder.resetOnNetworkChange,
            meterBuilder.sampleSource,
            meterBuilder.estimators,
            meterBuilder.hasCustomEstimates,
            meterBuilder.sampler
        )
    }

    override fun createLoadControl(): PreloadAwareLoadControl {
        val context = applicationContext

        // Compares the total size of the cache partition, not its free space.
        val statFs = StatFs(context.cacheDir.absolutePath)
        val blockCount = statFs.blockCountLong
        val blockSize = statFs.blockSizeLong
        // 4294967296 bytes is 2^32. Example: 1000000 blocks of 4096 bytes is 4.096e9, which is
        // below the limit, so simpleFactory is used.
        val useCachedAllocator =
            settings.useCachedAllocator && blockSize * blockCount > 4_294_967_296L // 4 GiB

        if (useCachedAllocator) {
            // Example: a multiplier of 2 gives 131072-byte buffers.
            val bufferSize = (65536f * settings.bufferMultiplier).toInt()
            // The second argument is -1f when the maximum heap is below 1 GiB and 20f otherwise.
            val diskStore = N0.j_2(
                context.cacheDir, if ((Runtime.getRuntime()
                        .maxMemory() < 1024 * 1024 * 1024)
                ) -1f else 20f
            )
            val allocationPool = k_2(bufferSize, diskStore)

            val bufferToBeginPlayback = settings.minimumBufferToBeginPlaybackMs
            // Each call takes a name, a value, a bound and the bound's name. The minimum-buffer
            // calls check against the two playback thresholds, and the maximum-buffer call checks
            // against the minimum buffer.
            q0.j_2.m(
                "bufferForPlaybackMs",
                bufferToBeginPlayback,
                0,
                "0"
            )
            val bufferAfterRebuffer = settings.minimumBufferAfterRebufferMs
            q0.j_2.m(
                "bufferForPlaybackAfterRebufferMs",
                bufferAfterRebuffer,
                0,
                "0"
            )

            // Minimum and maximum buffer are the same.
            val PLAYER_BUFFER_SIZE_MS = 60000 * 3

            q0.j_2.m(
                "minBufferMs",
                PLAYER_BUFFER_SIZE_MS,
                bufferToBeginPlayback,
                "bufferForPlaybackMs"
            )
            q0.j_2.m(
                "minBufferMs",
                PLAYER_BUFFER_SIZE_MS,
                bufferAfterRebuffer,
                "bufferForPlaybackAfterRebufferMs"
            )
            q0.j_2.m(
                "maxBufferMs",
                PLAYER_BUFFER_SIZE_MS,
                PLAYER_BUFFER_SIZE_MS,
                "minBufferMs"
            )

            // 180000 ms goes in as both the minimum and the maximum buffer, followed by the two
            // playback thresholds.
            val loadControl = q0.j_2(
                allocationPool,
                PLAYER_BUFFER_SIZE_MS,
                PLAYER_BUFFER_SIZE_MS,
                bufferToBeginPlayback,
                bufferAfterRebuffer, false
            )
            // Both wrappers share the listener: the memory-aware layer reports memory events and
            // the outer layer reports allocation statistics.
            return PreloadAwareLoadControl(
                delegate = MemoryAwareLoadControl(
                    buffer = loadControl,
                    listener = listener
                ),
                listener = listener
            )
        } else {
            return simpleFactory.createLoadControl()
        }
    }

    override fun createBandwidthFraction(): BandwidthFractionSource {
        // The retention ratio defaults to 0.7, the same as the encoder's fraction.
        return PlayerSettingsState(
            settings = settings,
            retentionRatio = bandwidthFraction()
        )
    }


    /**
     * The listener is copied to simpleFactory before its attach call, so the listener receives one
     * BandwidthFractionEvent from each factory.
     */
    override fun attach(context: Context) {
        this@CachedBufferFactory.applicationContext = context
        listener?.emit(BandwidthFractionEvent(bandwidthFraction()))
        simpleFactory.listener = listener
        simpleFactory.attach(context)
    }

    private fun bandwidthFraction() = settings.adaptiveTrackSelectionBandwidthFraction ?: 0.7f

}
