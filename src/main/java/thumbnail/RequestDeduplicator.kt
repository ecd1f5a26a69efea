package thumbnail

import android.graphics.Bitmap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import support.AdapterHelper
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Deduplicates in-flight requests by key.
 *
 * When multiple callers request the same key simultaneously,
 * only one request is executed and the result is shared.
 */
@Suppress("TooGenericExceptionCaught", "TooGenericExceptionThrown")
public open class RequestDeduplicator(
    private val asyncScope: CoroutineScope
) : SharedAccessLogic {

    init {
        AdapterHelper.register(this, null)
    }

    public val requests: LinkedHashMap<String, Deferred<Bitmap?>> = LinkedHashMap()
    public val closed: AtomicBoolean = AtomicBoolean()

    /** Runs the load function of a request inside its shared coroutine. */
    private val runLoad: suspend (String, suspend () -> Bitmap?) -> Bitmap? = { _, fnLoad -> fnLoad() }

    /**
     * Called after cancelling all active requests during close().
     * Subclasses override to perform additional teardown.
     */
    public open fun onClosed() {}

    /**
     * Called after a finished request is removed from the map, while holding the lock on [requests].
     * Subclasses override to react to individual request completion.
     */
    public open fun onRequestRemoved() {}

    /**
     * Called inside the synchronized(requests) block, before a new request is added.
     * Base implementation is a no-op.
     */
    public open fun evictIfNeeded(requests: LinkedHashMap<String, Deferred<Bitmap?>>) {
        // Base implementation does nothing
    }

    override suspend fun loadRequest(
        key: String,
        fnLoad: suspend () -> Bitmap?
    ): Bitmap? {
        // After close, callers get null without starting a load.
        if (closed.get()) return null

        // Lookup and insert share one lock, so concurrent callers with the same key share one
        // Deferred; the await happens outside the lock.
        return synchronized(requests) {
            var newRequest: Deferred<Bitmap?>? = requests[key]
            newRequest ?: run {
                // Reached only when the key is absent, so a hit never evicts.
                evictIfNeeded(requests)

                asyncScope.async {
                    try {
                        runLoad(key, fnLoad)
                    } finally {
                        // This block takes the same lock, so it cannot run before newRequest and
                        // the map entry are set below.
                        synchronized(requests) {
                            // Identity check: an evicted entry, or one replaced under the same
                            // key, must not remove the newer request.
                            if (requests[key] === newRequest) {
                                requests.remove(key)
                                onRequestRemoved()
                            }
                        }
                    }
                }.also { request ->
                    newRequest = request
                    requests[key] = request
                }
            }
        }.await()
    }

    final override fun close() {
        if (closed.compareAndSet(false, true)) {
            // Snapshot under the lock, then cancel outside it, because cancellation runs finally
            // blocks that lock and modify the map.
            synchronized(requests) { requests.values.toList() }
                .forEach { it.cancel() }
            onClosed()
        }
    }
}
