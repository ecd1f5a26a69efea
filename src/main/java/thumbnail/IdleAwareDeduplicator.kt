/*
 * Extends the deduplicator so that, once closed, it calls onIdle a single time as soon as no
 * requests remain pending, either at close or when the last pending request finishes.
 */
package thumbnail

import kotlinx.coroutines.CoroutineScope
import support.AdapterHelper
import java.util.concurrent.atomic.AtomicBoolean

/**
 * RequestDeduplicator with idle detection: fires [onIdle] once, after close,
 * as soon as no pending requests remain.
 */
@Suppress("TooGenericExceptionThrown")
internal open class IdleAwareDeduplicator(
    asyncScope: CoroutineScope,
    private val onIdle: () -> Unit
) : RequestDeduplicator(asyncScope) {

    init {
        AdapterHelper.register(this, null)
    }

    private val idleFired = AtomicBoolean(false)

    final override fun onClosed() {
        fireIdleIfEmpty()
    }

    /**
     * Base class calls this inside synchronized(requests); JVM monitors are reentrant, so the
     * nested lock in fireIdleIfEmpty does not block.
     */
    final override fun onRequestRemoved() {
        if (closed.get()) fireIdleIfEmpty()
    }

    fun fireIdleIfEmpty() {
        synchronized(requests) {
            // compareAndSet lets only one caller win, so a close racing with a final removal fires
            // onIdle once.
            if (requests.isEmpty() && idleFired.compareAndSet(false, true)) {
                onIdle()
            }
        }
    }
}
