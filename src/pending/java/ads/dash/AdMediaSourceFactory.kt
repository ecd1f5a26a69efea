/*
 * Builds DASH media sources for ad media items and rejects any item whose URI path is missing or
 * does not map to PlaybackFormat.DASH. Each call creates a fresh DashMediaSource.Factory over the
 * shared data source factory. That factory gets the one load error policy instance that every call
 * shares, and a manifest parser built from player settings read at construction.
 */
package ads.dash

import H0.C_2
import H0.a_2
import ads.PlaybackFormat
import androidx.media3.exoplayer.dash.DashMediaSource
import app.dash.manifest.AdAwareDashManifestParser
import app.media.dash.BandwidthEstimatorStrategy
import app.media.dash.LoadErrorPolicyHolder
import app.player.settings.ComponentFactoryProvider
import app.player.settings.PlayerSettings
import app.util3.AppUtils
import g0.z_2
import app.io.adapter.b_2

class AdMediaSourceFactory(private val dataSourceFactory: o0.a_2, playerComponentFactory: ComponentFactoryProvider) : C_2 {

    private val playerConfig: PlayerSettings = playerComponentFactory.playerSettings

    private val loadErrorPolicy = LoadErrorPolicyHolder(BandwidthEstimatorStrategy(26))

    /**
     * The flag and provider passed to these two overrides are ignored; each returns this factory
     * unchanged.
     */
    override fun b(enabled: Boolean): C_2 { return this }
    override fun a(provider: b_2): C_2 { return this }

    override fun c(mediaItem: z_2): a_2 {
        val path = mediaItem.b?.a?.path
        val format = path?.let { AppUtils.playbackFormatOf(it) }
        requireNotNull(format) { "Ad URIs must not be null" }
        require(format == PlaybackFormat.DASH) { "Ad URIs must have a valid DASH file extension" }

        return DashMediaSource.Factory(dataSourceFactory).apply {
            e(true)
            j0.l_2.g(loadErrorPolicy, "MediaSource.Factory#setLoadErrorHandlingPolicy no longer handles null by instantiating a new DefaultLoadErrorHandlingPolicy. Explicitly construct and pass an instance in order to retain the old behavior.")
            f = loadErrorPolicy
            // The EAC3 and 60fps support flags are passed inverted; the other settings pass
            // through as read.
            i = AdAwareDashManifestParser(
                null,
                !playerConfig.isEac3Supported,
                !playerConfig.is60fpsSupported,
                playerConfig.exclude4kTracks,
                false,
                playerConfig.apply4k60fpsOutOfMemoryTracksWorkaround,
                playerConfig.preferredTextTrackFormatType
            )
        }.c(mediaItem)
    }

}
