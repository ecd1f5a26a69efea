package com.sky.core.player.sdk.sessionController

import com.sky.core.player.sdk.data.SessionItem
import com.sky.core.player.sdk.playerEngine.playerBase.PlayerEngineItemInternal
import player.error.PlayerError
import player.session.PlaybackMessage
import player.session.SessionMessage
import playlist.PlaylistPreloadListener
import playlist.SessionState

/**
 * A session as a playlist drives it: it can be moved from one player engine to another (a
 * prepared item waits on an engine that plays nothing, the playing item has the shared player)
 * and is started by the playlist's start actions.
 */
interface SessionControllerInternal : PlaylistPreloadListener {
    /** Moves the session onto [engine], in the role [sessionState] it now has in the playlist. */
    fun attachEngine(engine: PlayerEngineItemInternal, sessionState: SessionState)

    /** A start action for an item being prepared. */
    fun onSessionMessage(message: SessionMessage)

    /** A start action for the item that becomes the playing one. */
    fun onPlaybackMessage(message: PlaybackMessage)

    fun stop()

    // The session itself does nothing while the player preloads its item; the playlist keeps count.
    override fun onPreloadStarted(sessionItem: SessionItem) {}

    override fun onPreloadComplete(sessionItem: SessionItem) {}

    override fun onPreloadError(sessionItem: SessionItem, error: PlayerError?) {}

    override fun onUsedByPlayer(sessionItem: SessionItem) {}
}
