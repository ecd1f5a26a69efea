/*
 * Supplies a continuation with a stored coroutine context and caches its intercepted form.
 * intercepted() asks the context's ContinuationInterceptor once and keeps the result, or this
 * itself if there is no interceptor. releaseIntercepted() hands that wrapper back to the
 * interceptor and replaces the cache with CompletedContinuation.
 */
package coroutines.internal

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater
import kotlin.coroutines.Continuation
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext

public abstract class ContinuationImpl : BaseContinuationImpl {
    /**
     * Takes the context from completion; a null completion leaves it null, so reading context then
     * throws.
     */
    public constructor(completion: Continuation<Any?>?) : this(completion, completion?.context)

    constructor(completion: Continuation<Any?>?, context: CoroutineContext?) : super(completion) {
        _context = context
    }

    private val _context: CoroutineContext?

    override val context: CoroutineContext
        get() = _context!!

    @Transient
    private var intercepted: Continuation<Any?>? = null

    // Intercepts this continuation once and caches the result
    public fun intercepted(): Continuation<Any?> =
        intercepted
            ?: (context[ContinuationInterceptor]?.interceptContinuation(this) ?: this)
                .also { intercepted = it }

    override fun releaseIntercepted() {
        val intercepted = intercepted
        // Releases only a real wrapper; without an interceptor the cache holds this itself.
        if (intercepted != null && intercepted !== this) {
            context[ContinuationInterceptor]!!.releaseInterceptedContinuation(intercepted)
        }
        this.intercepted = CompletedContinuation
    }
}
