/*
 * Runs one prefetch through a PrefetchManager with the playout response, bookmark, cache window,
 * quality cap and capabilities fixed at construction. start passes them on with a wrapped
 * callback, and a shared stopped flag lets stop cut off every later result.
 */
package prefetch

import com.sky.core.player.sdk.common.ovp.PlayoutResponse
import com.sky.core.player.sdk.prefetch.PrefetchManager
import com.sky.core.player.sdk.util.Capabilities
import java.util.concurrent.atomic.AtomicBoolean
import app.listener.QualityConstraint

internal class PrefetchingComponentImpl(
    private val playoutResponse: PlayoutResponse,
    private val bookmarkMs: Long,
    private val cacheDurationFromBookmarkMs: Long,
    private val prefetchManager: PrefetchManager,
    private val minPlaybackConstraint: QualityConstraint?,
    private val capabilities: Capabilities,
    private val enableAudioTrackFiltering: Boolean,
) : PrefetchComponent {

    private val tag = this::class.java.simpleName

    private val stopped: AtomicBoolean = AtomicBoolean(false)
    override fun start(
        sessionState: SessionState,
        resultCallback: (PrefetchResult) -> Unit,
    ) {
        val cb: (PrefetchResult) -> Unit = { result ->
            // results arriving after stop() are dropped
            if (!stopped.get()) resultCallback(result)
        }
        prefetchManager.prefetch(playoutResponse, bookmarkMs, cacheDurationFromBookmarkMs, sessionState, minPlaybackConstraint, enableAudioTrackFiltering, capabilities, cb)
    }

    override fun stop() {
        // The flag is raised before the manager is stopped, so any result the manager delivers
        // during or after its stop is dropped by the wrapper made in start.
        stopped.set(true)
        prefetchManager.stop()
    }
}
