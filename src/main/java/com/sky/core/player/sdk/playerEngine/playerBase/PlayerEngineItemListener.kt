package com.sky.core.player.sdk.playerEngine.playerBase

import app.analytics.ThumbnailDataEvent
import com.sky.core.player.addon.common.ads.AdListener
import com.sky.core.player.sdk.common.AudioTrackMetaData
import com.sky.core.player.sdk.common.PlayerState
import com.sky.core.player.sdk.common.TextTrackMetaData
import player.error.PlaybackError

/** What a player engine item reports about its playback, the ad breaks it plays among it ([AdListener]). */
interface PlayerEngineItemListener : AdListener {
    fun playbackStateChanged(playerState: PlayerState) {}

    fun playbackError(error: PlaybackError) {}

    fun playbackDurationChanged(durationInMs: Long) {}

    /** A seek began: [positionInMs] in the stream, [mainContentPositionInMs] without ad breaks. */
    fun playbackSeekStarted(positionInMs: Long, mainContentPositionInMs: Long) {}

    /** The seek ended: playback goes on from [positionInMs] in the stream. */
    fun playerDidSeek(positionInMs: Long) {}

    /** Playback is at [positionInMs] in the stream (told about each second while it plays, and when it stops). */
    fun playbackCurrentTimeChanged(positionInMs: Long) {}

    /** The manifest announced a sheet of seek thumbnails. */
    fun thumbnailDataReceived(event: ThumbnailDataEvent) {}

    /** Playback went on at [speed] (1 is normal speed) from [timestamp], the stream position in ms. */
    fun playbackSpeedChanged(timestamp: Long, speed: Float) {}

    /** The video playing now has [frameRate] frames a second. */
    fun frameRateChanged(frameRate: Float) {}

    /** The sound plays at [percentage] of full volume (0 silent to 100). */
    fun volumeChanged(percentage: Int) {}

    /** The player found the stream's tracks: these audio and subtitle tracks (a pick takes a track's id). */
    fun onTracksChanged(audioTracks: List<AudioTrackMetaData>, subtitleTracks: List<TextTrackMetaData>) {}
}
