/*
 * Ties one SessionPrecursor to a PrefetchContainer: the controller registers itself as the
 * precursor's listener, and onStateChange adds it to the container on PENDING and, on CANCELLED,
 * CONSUMED or a FailedError, removes it and drops both references. start then either reports a
 * cache hit to the precursor or launches startPrefetchCoroutine on the given scope; once the
 * references are dropped, start only logs why the controller is defunct.
 */
package prefetch

import com.sky.core.player.sdk.prefetch.PrefetchContainer
import com.sky.core.player.sdk.prefetch.PrefetchingControllerInternal
import com.sky.core.player.sdk.sessionController.SessionPrecursor
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.logging.Logger2
import player.session.PrecursorSession
import player.session.PrefetchCacheUsable
import prefetch.BufferMarker

internal class PrefetchingController(
    sessionPrecursor: SessionPrecursor,
    private val asyncCoroutineScope: CoroutineScope,
    lifecycleObserver: PrefetchContainer,
) : PrefetchingControllerInternal, SessionState {

    /**
     * Nulled on a terminal state, so later add or remove calls through the safe call skip the
     * container.
     */
    private var lifecycleObserver: PrefetchContainer? = lifecycleObserver
    /**
     * Null marks the controller defunct: start returns early, and startPrefetchCoroutine returns
     * without preparing anything.
     */
    private var sessionPrecursor: SessionPrecursor? = sessionPrecursor

    override fun getPrecursor(): SessionPrecursor? = sessionPrecursor
    /**
     * Last state given to onStateChange; null before the first one, and toString shows PENDING in
     * that case.
     */
    private var state: BufferMarker? = null

    init {
        Logger2.debug("PrefetchingController", message = { "created" })
        sessionPrecursor.setListener(this)
    }

    fun onStateChange(state: BufferMarker) {
        Logger2.debug("PrefetchingController", message = { "$state" })
        this.state = state
        if (state == PrefetchStates.PENDING) {
            lifecycleObserver?.add(
                (sessionPrecursor as PrecursorSession).sessionItem, this
            )
        } else if (state == PrefetchStates.CANCELLED || state == PrefetchStates.CONSUMED || state is FailedError) {
            lifecycleObserver?.remove(
                (sessionPrecursor as PrecursorSession).sessionItem, this
            )
            lifecycleObserver = null
            sessionPrecursor?.setListener(null)
            sessionPrecursor = null
        }
    }

    override fun start() {
        Logger2.debug("PrefetchingController", message = { "started" })
        /* ============= session is destroyed check 1 =================*/
        if (sessionPrecursor == null) {
            val message = when (state) {
                PrefetchStates.CANCELLED -> "was cancelled"
                PrefetchStates.CONSUMED -> "was consumed"
                is FailedError -> "failed with ${(state as FailedError).error}"
                else -> "has a bug (please report if you see this)"
            }
            Logger2.warn("PrefetchingController", IllegalStateException("Controller is defunct because: prefetch $message"))
        }
        val precursor = sessionPrecursor ?: return
        /* ============= session is destroyed check 2 =================*/

        if (precursor.getCacheState() == PrefetchCacheUsable) {
            // Check for cache hit
            precursor.dispatchEvent(PrefetchStates.CACHE_HIT)
            return
        }
        asyncCoroutineScope.launch { startPrefetchCoroutine(precursor) }
    }

    override fun toString(): String {
        return "PrefetchingController(state=${state ?: PrefetchStates.PENDING})"
    }
}
