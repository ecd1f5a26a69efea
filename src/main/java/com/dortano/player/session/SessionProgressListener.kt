package com.dortano.player.session

import com.dortano.player.model.session.PlaybackOrigin
import com.sky.core.player.sdk.common.PlayerState

/** Hears a player session's progress (each status change) and its end. */
interface SessionProgressListener {
    fun onPlaybackUpdate(sessionOrigin: PlaybackOrigin, playbackDuration: Long, playbackPosition: Long, status: PlayerState)

    fun onSessionEnd()
}
