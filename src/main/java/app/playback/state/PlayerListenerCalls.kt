package app.playback.state

import player.error.DrmError
import player.error.NetworkError
import player.error.PlaybackError
import player.error.PlayoutError
import player.session.SessionStatus
import player.session.PlayerListener

/*
 * What the state machine tells its listener, on the listener's own callbacks: a network or playout
 * failure reaches it as a playback error (with the failure as its cause), a DRM failure as a DRM error.
 */

internal fun PlayerListener.onPlaybackError(error: PlaybackError) = playbackError(error)

internal fun PlayerListener.onNetworkError(error: NetworkError) =
  playbackError(PlaybackError(error.code, error.message, error.isFatal, cause = error))

internal fun PlayerListener.onPlayoutError(error: PlayoutError) =
  playbackError(PlaybackError(error.code, error.message, error.isFatal, cause = error))

internal fun PlayerListener.onDrmError(error: DrmError) = playbackDrmError(error)

internal fun PlayerListener.onStatusChanged(status: SessionStatus) = onStreamChanged(status)
