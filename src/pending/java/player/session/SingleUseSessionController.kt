/*
 * Wraps a PlayerSessionController behind the SessionControllerInternal interface and forwards each
 * call to it while one is set. Every forward goes through getActiveController, which logs a
 * warning and returns null once engine is cleared, so later calls do nothing and return Unit or
 * false. Calling b forwards the shutdown first and then clears engine, after which the wrapper
 * stays inert until engine is assigned again.
 */
package player.session

import com.sky.core.player.sdk.cvcue.CvCue
import com.sky.core.player.sdk.cvcue.CvCueListener
import com.sky.core.player.sdk.data.SessionItem
import com.sky.core.player.sdk.playerEngine.playerBase.PlayerEngineItemInternal
import com.sky.core.player.sdk.sessionController.SessionControllerInternal
import app.logging.Logger2
import player.error.PlaybackError
import playlist.SessionState

// Forwards every call to [engine] until the controller has been shut down; afterwards calls are no-ops.
internal class SingleUseSessionController : SessionControllerInternal {
    /**
     * A null value means either not yet assigned or already shut down; both cases behave the same
     * way.
     */
    var engine: PlayerSessionController? = null

    override fun a(player: PlayerEngineItemInternal, state: SessionState?) {
        getActiveController()?.a(player, state)
    }

    override fun b(applyToMultiSession: Boolean) {
        println("vpt-2088 SingleUseSessionController: shutdown applyToMultiSession=$applyToMultiSession, ${getActiveController()}")
        getActiveController()?.b(applyToMultiSession)
        // This is cleared only after forwarding so the engine still receives its own shutdown; a
        // repeated b call just logs warnings.
        engine = null
    }

    /**
     * Each call made while engine is null logs a fresh warning, so a burst of calls after shutdown
     * produces one warning per call.
     */
    fun getActiveController(): SessionControllerInternal? {
        return engine ?: run {
            Logger2.warn(
                "SessionController",
                IllegalStateException("SessionController has been shutdown and method is now noop")
            )
            null
        }
    }

    override fun d(sessionItem: SessionItem, error: PlaybackError?) =
        getActiveController()?.d(sessionItem, error) ?: Unit

    override fun e(message: SessionMessage?) =
        getActiveController()?.e(message) ?: Unit

    override fun f(sessionItem: SessionItem) =
        getActiveController()?.f(sessionItem) ?: Unit

    override fun g(sessionItem: SessionItem) =
        getActiveController()?.g(sessionItem) ?: Unit

    override fun h(sessionItem: SessionItem) =
        getActiveController()?.h(sessionItem) ?: Unit

    override fun j(sessionItem: SessionItem) =
        getActiveController()?.j(sessionItem) ?: Unit

    /**
     * Writes the pending state straight onto the engine's session state; the cast holds because
     * engine is declared as a PlayerSessionController.
     */
    override fun i(pendingState: PlaybackMessage?) {
    (getActiveController() as PlayerSessionController?)?.sessionState?.pendingState = pendingState

    }

    /**
     * Cue registration and removal report false when no engine is active, instead of throwing.
     */
    override fun unregisterCue(cvCueId: String): Boolean =
        getActiveController()?.unregisterCue(cvCueId) ?: false

    override fun mute(muted: Boolean) =
        getActiveController()?.mute(muted) ?: Unit

    override fun registerCue(cvCue: CvCue): Boolean =

        getActiveController()?.registerCue(cvCue) ?: false

    override fun setCvCueListener(cvCueListener: CvCueListener) =
        getActiveController()?.setCvCueListener(cvCueListener) ?: Unit

    override fun setVolume(volume: Float) {

        getActiveController()?.setVolume(volume)
    }


    override fun stop() {

    getActiveController()?.stop()
    }

}
