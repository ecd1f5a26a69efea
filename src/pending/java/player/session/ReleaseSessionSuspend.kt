/*
 * Stores the pending trigger under the session lock. An inactive session, or one with no pending
 * request, returns whether a result block was given. Otherwise the block is kept as resumeCallback
 * and false is returned.
 */
package player.session

import kotlinx.coroutines.sync.withLock
import prefetch.PendingTrigger

public suspend fun PrecursorSession.releaseSessionSuspend(
    precursorArg: PendingTrigger,
    resultBlockArg: (() -> Unit)?,
): Boolean =
    lock.withLock {
        pendingTrigger = precursorArg
        if (!active || pendingRequest == null) {
            resultBlockArg != null
        } else {
            resumeCallback = resultBlockArg
            false
        }
    }
