package com.sky.core.player.sdk.playerEngine.playerBase

import app.subtitle.SubtitleAppearance
import com.sky.core.player.addon.common.ads.AdBreakData
import com.sky.core.player.sdk.common.ovp.PlayoutResponse
import com.sky.core.player.sdk.ui.VideoPlayerView

/**
 * The player a session plays its playout on. It tells its listeners how playback goes: state
 * changes, the stream's duration, errors and the ad breaks it plays.
 */
interface PlayerEngineItem {
    fun addListener(listener: PlayerEngineItemListener)

    fun removeListener(listener: PlayerEngineItemListener)

    /** Opens the playout's stream at [startPositionInMs] (the stream's default when null). */
    fun startPlayback(playoutResponse: PlayoutResponse, startPositionInMs: Long?, autoPlay: Boolean)

    fun play()

    fun pause()

    fun seek(positionInMs: Long)

    fun stop()

    /**
     * Keeps video at or under [maxBitrate] (bits per second) and [maxResolution] (width, when
     * known, and height in pixels); null lifts that cap. [clearBuffer] drops media already
     * buffered above the cap.
     */
    fun setMaximumVideoQuality(maxBitrate: Int?, maxResolution: Pair<Int?, Int>?, clearBuffer: Boolean)

    /** Plays the sound at [volume], from 0 (silent) to 1 (full). */
    fun setVolume(volume: Float)

    /** Shows subtitles, styled by [appearance] (null: the player's default style). */
    fun enableSubtitles(appearance: SubtitleAppearance?)

    /** Shows no subtitles (until [enableSubtitles]). */
    fun disableSubtitles()

    /** Plays the subtitle track whose id is [id] (the id the player's track list gives it). */
    fun selectSubtitle(id: Int)

    /** Plays the audio track whose id is [id] (the id the player's track list gives it). */
    fun selectAudio(id: Int)

    fun release()

    /** The session's client-side ad breaks, to play in the content of the next [startPlayback] (a player without ads ignores them). */
    fun onAdBreaksReceived(adBreaks: List<AdBreakData>) = Unit

    /** Shows the picture in [view] from now on (a player without a picture ignores it). */
    fun showIn(view: VideoPlayerView) = Unit
}
