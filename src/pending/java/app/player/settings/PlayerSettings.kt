/*
 * Holds player configuration as an immutable data class whose constructor parameters all have
 * defaults, so callers set only what they change and derive variants with copy. Buffer and timing
 * defaults are plain millisecond numbers, such as 4000 ms before playback begins and a 10000 ms
 * request timeout. Many tuning fields are nullable and default to null. The DASH manifest patcher
 * default is one shared companion instance, and the track-selector parameters come through a
 * function that returns DPP_SDK_TRACK_SELECTOR_PARAMETERS on each call.
 */
package app.player.settings

import app.audio.selection.CachedBitrateSelector
import app.http.HttpClientConfig
import app.track.TextTrackFormatType
import com.comcast.helio.source.dash.patch.DashManifestPatcher
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.sky.core.player.sdk.playerEngine.playerBase.MaximumVideoQualitySelectorImpl
import dash.manifest.patch.PassThroughDashManifestPatcher

/**
 * The two bandwidth strategy defaults are constructed anew for every instance built without them,
 * while copy passes the existing objects along, so a copied settings shares those strategies with
 * its source. Because equals and hashCode cover every property, including the provider function
 * and these strategy objects, two settings compare equal only when those members compare equal
 * too.
 */
data class PlayerSettings(
  val minimumBufferToBeginPlaybackMs: Int = 4000,
  val minimumBufferAfterRebufferMs: Int = 5000,
  val playbackBufferMs: Int = 15000,
  val bufferStrategy: Int = 0,
  val initialBitrateEstimate: Int? = null,
  val adaptiveTrackSelectionBandwidthFraction: Float? = null,
  val customHeaders: Map<String, String> = emptyMap(),
  val livePresentationDelayMs: Long = 8000,
  val isTunnelModeEnabled: Boolean = false,
  val isEac3Supported: Boolean = true,
  val is60fpsSupported: Boolean = true,
  val okHttpClient: HttpClientConfig? = null,
  val stallThresholdInMilliseconds: Long? = null,
  val bufferMultiplier: Float = 1.0f,
  val minDurationForQualityIncreaseMs: Int? = null,
  val maxDurationForQualityDecreaseMs: Int? = null,
  val minDurationToRetainAfterDiscardMs: Int? = null,
  val hideEventStreams: Boolean = false,
  val manifestAdsParsingEnabled: Boolean = false,
  val apply4k60fpsOutOfMemoryTracksWorkaround: Boolean = false,
  val exclude4kTracks: Boolean = false,
  val disableAdStallResiliency: Boolean = false,
  val preferredTextTrackFormatType: TextTrackFormatType = TextTrackFormatType.HYBRID,
  val filterUnsupportedLanguagesTextTracks: List<String> = emptyList(),
  val enableAudioVideoOptimizations: Boolean = false,
  val disableFullNetworkSpeedCheck: Boolean = false,
  val dashManifestPatcher: DashManifestPatcher = DEFAULT_DASH_MANIFEST_PATCHER,
  val cachedMediaBitrateSelector: CachedBitrateSelector? = null,
  val bitrateEstimateFrequencyMs: Long? = null,
  val minTimeBetweenConsecutiveChunkDownloadCancellationMs: Long? = null,
  val downloadDurationThresholdToCancelChunkDownloadMs: Long? = null,
  val initialLatencySamples: List<Long> = emptyList(),
  val initialBandwidthSamples: List<Long> = emptyList(),
  val videoQualitySelector: MaximumVideoQualitySelectorImpl? = null,
  val vodPlaybackSpeedConfiguration: VodPlaybackSpeedConfig? = null,
  val liveConfiguration: Any? = null,
  val useCachedAllocator: Boolean = false,
  val useDynamicLivePlaybackRate: Boolean = false,
  val usePanicMode: Boolean = false,
  val requestTimeOutInMilliSeconds: Long = 10000L,
  val useDynamicBookmark: Boolean = false,
  val optimiseLiveBitrateSwitches: Boolean = false,
  val metadataRenderers: Int = 1,
  val audioRenderers: Int = 1,
  val audioCodecFallback: Boolean = false,
  val useParallelChunkDownload: Boolean = false,
  val handleAudioFocus: Boolean = true,
  val defaultTrackSelectorParametersProvider: () -> DefaultTrackSelector.Parameters = { DPP_SDK_TRACK_SELECTOR_PARAMETERS },
  val bandwidthEstimatorStrategy: DefaultBandwidthStrategy = DefaultBandwidthStrategy(),
  val bandwidthStatisticStrategy: DefaultBandwidthStatisticStrategy = DefaultBandwidthStatisticStrategy(),
) {
  // @JvmField exposes the patcher to Java as a static field on PlayerSettings with no getter.
  // Since the constructor default reads this field, every settings object given no patcher holds
  // this same PassThroughDashManifestPatcher instance.
  companion object {
    // Shared instance used as the default patcher for all settings.
    @JvmField
    val DEFAULT_DASH_MANIFEST_PATCHER = PassThroughDashManifestPatcher()
  }
}
