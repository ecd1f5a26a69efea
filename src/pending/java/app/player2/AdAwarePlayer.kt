/*
 * Puts an ExoPlayerAdapter and an AdPlaybackEngine behind the PlaybackPlayer and PlaybackCallback
 * interfaces. Most calls go straight to the adapter. Duration, seeking and current position also
 * pass through the engine: the engine's ad time is added to the duration, seek targets are
 * adjusted by it, and positions are shifted by its offset. Construction attaches the display view.
 * release() detaches the engine from its event bus and its player after the adapter is stopped.
 */
package app.player2

import android.os.Handler

import app.analytics.EventBus

import app.audio.VolumeRequest

import app.display.DisplayHolder
import app.display.view.ViewDisplayHolder

import app.drm.DrmConfig

import app.media.MediaIdentity

import app.timerange.SeekableTimeRange

import ads.dash.AdPlaybackEngine

import playback.PlaybackCallback
import playback.PlaybackPlayer

import com.sky.core.player.sdk.addon.AddonActionLambda

import g0.T_2

import q0.A_2

class AdAwarePlayer(
    holder: DisplayHolder,
    val player: ExoPlayerAdapter,
    private val helioAdsLoader: AdPlaybackEngine
): PlaybackPlayer, PlaybackCallback {

    init {
        // The holder must be a ViewDisplayHolder; any other DisplayHolder makes construction throw
        // ClassCastException.
        player.attachView((holder as ViewDisplayHolder).getView())
    }

    override fun getPosition(): Long = player.getPosition()

    override fun seekTo(media: MediaIdentity, position: Long) {
        return player.seekTo(media, position)
    }

    override fun setPlayWhenReady(playWhenReady: Boolean) {
        player.setPlayWhenReady(playWhenReady)
    }

    override fun load() {
        player.load()
    }

    /**
     * Content and ad time are summed; for example, 600000 ms of content plus 30000 ms of ads
     * reports 630000 ms.
     */
    override fun getDuration(): Long = player.wrapper.duration() + helioAdsLoader.adDuration()

    override fun getCurrentOffsetMs(): Long? = player.getCurrentOffsetMs()

    override fun getVolume(): Float {
        val exoPlayer = player.wrapper.exoPlayer
        exoPlayer.R0()
        return exoPlayer.i0_3
    }

    override fun reset() {
        player.reset()
    }

    override fun getTrackSelector(): SeekableTimeRange = player.getTrackSelector()

    override fun onVolumeChanged(request: VolumeRequest, volume: Float?) {
        player.onVolumeChanged(request, volume)
    }

    override fun getPlaybackState(): Int = player.wrapper.playbackState()

    override fun seekTo(position: Long, flag: Boolean?) {
        // The caller's position is adjusted by the ad engine before it reaches the adapter.
        val newPosition = helioAdsLoader.adjustSeekPosition(position, true)

        val wrapper = player.wrapper
        // Seeks on the player's application thread
        Handler(wrapper.exoPlayer.y.w).post {
            player.seekTo(newPosition, flag)
        }
    }

    override fun removeMedia(media: MediaIdentity): Boolean {
        return player.removeMedia(media)
    }

    override fun pause() {
        player.setPlayWhenReady(false)
    }

    override fun play() {
        player.setPlayWhenReady(true)
    }

    /**
     * The adapter is stopped and released first. The engine's listener is then removed from its
     * EventBus and the engine is detached from its player through G0. Its player and ad session
     * are cleared last so the engine keeps no reference to them. Either cast throws if the
     * subscription holds other types.
     */
    override fun release() {
        player.stop()
        player.release()
        val loader = helioAdsLoader
        val subscription = loader.subscription
        val listener = subscription.listener as AddonActionLambda
        (subscription.bus as EventBus).unsubscribe(listener)
        val exoPlayer = loader.exoPlayer
        if (exoPlayer != null) {
            (exoPlayer as A_2).G0(loader)
        }
        loader.exoPlayer = null
        loader.adSession = null
    }

    override fun setVolume(volume: Float) {
        player.setVolume(volume)
    }

    override fun stop() {
        player.stop()
    }

    override fun onPlaybackStateChanged(state: Int) {
        player.onPlaybackStateChanged(state)
    }

    override fun prepareWithListener(
        media: MediaIdentity,
        playWhenReady: Boolean,
        startPosition: Long,
        drmConfig: DrmConfig
    ) {
        player.prepareWithListener(media, playWhenReady, startPosition, drmConfig)
    }

    override fun restartMedia(restart: Boolean) {
        player.restartMedia(restart)
    }

    override fun onPlayWhenReadyChanged(playWhenReady: Boolean) {
        player.onPlayWhenReadyChanged(playWhenReady)
    }

    // Last known position; kept while the timeline is empty
    var lastAdjustedPosition = 0L

    /**
     * When v0() differs from T_2.a, the adapter position plus positionOffset(false) is cached and
     * returned. Otherwise the cached value is returned, and it stays 0 until the first update. For
     * example, 12000 ms plus an offset of 3000 gives 15000.
     */
    override fun getCurrentPosition(): Long {
        if (player.wrapper.exoPlayer.v0() != T_2.a) {
            val currentPosition = player.getCurrentPosition()
            lastAdjustedPosition = currentPosition + helioAdsLoader.positionOffset(false)
        }
        return lastAdjustedPosition
    }
}
