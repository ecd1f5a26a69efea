package player.session

import kotlinx.coroutines.CoroutineScope
import prefetch.PrecursorResponse

suspend fun CoroutineScope.releaseSession(
    sessionDispatcher: PrecursorQueueDispatcher,
    releaseEvent: PrecursorResponse
) {
    val scope = this
    // With this scope as lock owner, the emitter call runs while no other holder has pooledHandle.
    sessionDispatcher.pooledHandle.lock(scope)

    try {
        sessionDispatcher.sessionEmitter.onSessionRelease(releaseEvent)
    } finally {
        val mutex = sessionDispatcher.pooledHandle
        // unlock() throws when the mutex isn't held by this owner; that case is ignored
        try {
            // Skipping unlock when the mutex is free avoids the failing unlock on that path.
            if (mutex.isLocked) {
                mutex.unlock(scope)
            }
        } catch (e: IllegalStateException) {
        }
    }
}
