package player.session

import com.sky.core.player.sdk.common.Completable
import com.sky.core.player.sdk.common.PlayerState
import com.sky.core.player.sdk.common.ovp.PlayoutResponse
import com.sky.core.player.sdk.data.SessionItem
import com.sky.core.player.sdk.data.SessionMetadata
import com.sky.core.player.sdk.data.SessionOptions
import com.sky.core.player.sdk.exception.OvpException
import com.sky.core.player.sdk.ovpService.OVPService
import com.sky.core.player.sdk.playerEngine.playerBase.PlayerEngineItem
import com.sky.core.player.sdk.playerEngine.playerBase.PlayerEngineItemListener
import com.sky.core.player.sdk.util.ThreadScope
import player.error.PlaybackError

/**
 * Runs one playback session: asks the OVP for the item's playout, plays it on the player engine
 * item, and tells the session listener each status the session goes through (LOADING while the
 * playout is fetched, WAITING_FOR_CONTENT until the player has content, then the player's states),
 * the start, pauses and end of playback, the duration, and errors (an OVP failure ends the session
 * as ERRORED before anything plays). [stop] releases the player; after it nothing more is reported.
 */
class SessionControllerImpl(
    sessionItem: SessionItem,
    private val sessionOptions: SessionOptions,
    val sessionMetadata: SessionMetadata,
    private var sessionListener: PlayerListener?,
    private val ovpService: OVPService,
    private val playerEngineItem: PlayerEngineItem,
    private val threadScope: ThreadScope,
) : PlayerEngineItemListener {

    var sessionItem: SessionItem = sessionItem

    /** The statuses the session went through, in order. */
    internal val stateHistory = PlayerStateList()

    var playoutResponse: PlayoutResponse? = null
        private set

    private var playbackStarted = false

    val status: PlayerState
        get() = stateHistory.lastOrNull() ?: PlayerState.IDLE

    fun start() {
        updateStatus(PlayerState.LOADING)
        // The OVP answers on its own threads; the player and the listener are used on the main one.
        ovpService.startSession(
            sessionItem,
            sessionOptions,
            Completable(
                { response -> threadScope.postInMainThreadIfNeeded { onPlayoutResponse(response) } },
                { exception -> threadScope.postInMainThreadIfNeeded { onPlayoutError(exception) } },
            ),
        )
    }

    fun play() = playerEngineItem.play()

    fun pause() = playerEngineItem.pause()

    fun seek(positionInMs: Long) = playerEngineItem.seek(positionInMs)

    fun stop() {
        if (status == PlayerState.STOPPED) return
        playerEngineItem.removeListener(this)
        playerEngineItem.stop()
        playerEngineItem.release()
        ovpService.releaseSession(sessionItem)
        updateStatus(PlayerState.STOPPED)
        sessionListener = null
    }

    private fun onPlayoutResponse(response: PlayoutResponse) {
        // A session stopped while its playout was on the way plays nothing.
        if (status == PlayerState.STOPPED) return
        playoutResponse = response
        updateStatus(PlayerState.WAITING_FOR_CONTENT)
        playerEngineItem.addListener(this)
        val startPosition = sessionOptions.startPositionInMilliseconds ?: response.bookmark?.positionMS
        playerEngineItem.startPlayback(response, startPosition, sessionOptions.autoPlay)
    }

    private fun onPlayoutError(exception: Exception) {
        if (status == PlayerState.STOPPED) return
        val code = (exception as? OvpException)?.statusCode ?: exception.javaClass.simpleName
        playbackError(PlaybackError(code, exception.message, isFatal = true, domain = OVP_ERROR_DOMAIN, cause = exception))
    }

    override fun playbackStateChanged(playerState: PlayerState) {
        val previous = status
        updateStatus(playerState)
        val listener = sessionListener ?: return
        when (playerState) {
            PlayerState.PLAYING -> if (!playbackStarted) {
                playbackStarted = true
                listener.onPlaybackStarted()
            }
            PlayerState.PAUSED -> if (previous != PlayerState.PAUSED) listener.onPlaybackPaused()
            PlayerState.REBUFFERING -> listener.onBufferingStarted()
            PlayerState.FINISHED -> listener.onPlaybackEnded()
            else -> Unit
        }
    }

    override fun playbackDurationChanged(durationInMs: Long) {
        sessionListener?.onDurationChanged(durationInMs)
    }

    override fun playbackError(error: PlaybackError) {
        updateStatus(PlayerState.ERRORED)
        sessionListener?.playbackError(error)
    }

    private fun updateStatus(newStatus: PlayerState) {
        if (newStatus == status) return
        stateHistory.add(newStatus)
        sessionListener?.onStreamChanged(newStatus)
    }

    companion object {
        const val OVP_ERROR_DOMAIN = "OVP"
    }
}
