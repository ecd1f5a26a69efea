/*
 * Routes precursor responses either to a queue or straight to a wrapped emitter, depending on an
 * active flag. While active, responses go into the injected precursorResponseQueue and prefetch
 * stages into the stage deque, and k later drains that queue through the emitter in arrival order.
 * While inactive, each response is emitted at once in a launched coroutine. Every state update
 * emitted on either path is added to pendingResponses. The mutex is locked with tryLock when the
 * flag turns from true to false, and unlocked after each emission, drain or clear.
 */
package player.session

import app.device.MainThreadGuard
import com.sky.core.player.addon.common.session.PrefetchStage
import com.sky.core.player.sdk.sessionController.PrecursorResponseDispatcher
import com.sky.core.player.sdk.sessionController.PrecursorSessionEmitter
import java.util.Deque
import java.util.LinkedList
import java.util.Queue
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import org.kodein.di.DIAware
import org.kodein.di.instance
import prefetch.PrecursorResponse
import prefetch.PrecursorSessionStateUpdate

class PrecursorQueueDispatcher(
    private val precursorSessionEmitter: PrecursorSessionEmitter,
    private val asyncCoroutineScope: CoroutineScope,
    coreInjector: DIAware
) : PrecursorResponseDispatcher, PrecursorSessionEmitter {

    private val pooledHandle: Mutex = Mutex()
    private val pendingResponses = LinkedList<SessionState>()

    /**
     * Both queues are resolved by type from the injector when first used.
     */
    private val analyticsPrefetchStageQueue: Deque<PrefetchStage> by coreInjector.instance()
    private val precursorResponseQueue: Queue<PrecursorResponse> by coreInjector.instance()

    private var active: Boolean = false

    override fun a(isActive: Boolean) {
        // Only a change from true to false locks, and tryLock leaves an already locked mutex as it
        // is.
        if (active && !isActive) {
            pooledHandle.tryLock(null)
        }
        active = isActive
    }

    override fun b(): Deque<PrefetchStage> = analyticsPrefetchStageQueue

    override fun c(stage: PrefetchStage) {
        if (active) {
            analyticsPrefetchStageQueue.offer(stage)
        }
    }

    override fun d() {
        precursorResponseQueue.clear()
        try {
            with(pooledHandle) {
                // Mutex.unlock throws if the mutex is not locked, and the check and the catch
                // together keep a second unlock from failing.
                if (isLocked) {
                    unlock(null)
                }
            }
        } catch (e: IllegalStateException) {
            // already unlocked
        }
    }

    override fun e() = precursorSessionEmitter.e()

    override fun f(): Boolean =
        !precursorResponseQueue.isEmpty()

    override fun g(precursorResponse: PrecursorResponse) {
        when (active) {
            false -> {
                // Emission is launched rather than awaited, so g returns before the emitter has
                // seen the response.
                asyncCoroutineScope.launch(MainThreadGuard) {
                    precursorSessionEmitter.i(precursorResponse)

                    if (precursorResponse is PrecursorSessionStateUpdate) {
                        pendingResponses.offer(precursorResponse.state)
                    }
                    try {
                        with(pooledHandle) {
                            if (isLocked) {
                                unlock(null)
                            }
                        }
                    } catch (e: IllegalStateException) {
                        // already unlocked
                    }
                }
            }
            // When active, nothing is emitted here until k drains the queue.
            true -> precursorResponseQueue.offer(precursorResponse)
        }
    }

    override fun h(): LinkedList<SessionState> = pendingResponses

    override suspend fun i(precursorResponse: PrecursorResponse) =
        precursorSessionEmitter.i(precursorResponse)

    override fun j() = precursorSessionEmitter.e()

    override suspend fun k() {
        // Responses are removed and emitted one at a time, so a response offered while the queue
        // is draining is also emitted before the loop ends.
        while (!precursorResponseQueue.isEmpty()) {
            val nextResponse = precursorResponseQueue.remove()

            precursorSessionEmitter.i(nextResponse)

            if (nextResponse is PrecursorSessionStateUpdate) {
                pendingResponses.offer(nextResponse.state)
            }
        }

        try {
            with(pooledHandle) {
                if (isLocked) {
                    unlock(null)
                }
            }
        } catch (e: IllegalStateException) {
            // already unlocked
        }
    }
}
