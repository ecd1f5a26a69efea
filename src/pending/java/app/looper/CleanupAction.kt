/*
 * Runs one of five behaviours chosen by the integer kind, casting target and argument to the types
 * that kind expects. Kind 0 removes pending posts of a runnable from a dispatcher's handler. Kind
 * 1 chains two functions. Kind 2 releases a handle. Kind 3 finishes a cache edit. Any other value
 * writes a segment into the editor's current element.
 */
package app.looper

import app.audio.CacheEditor
import app.cache.DiskLruCache
import app.coroutines.ResumeRunnable
import app.io.adapter.SegmentValue
import app.semaphore.ReusableHandleImpl

// Runs one of several cleanup actions, selected by kind, on the given target and argument
class CleanupAction(
    @JvmField val target: Any?,
    @JvmField val kind: Int,
    @JvmField val argument: Any?
) : Function1<Any?, Unit> {


    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?) {

        when(kind) {
            0 -> (target as LooperDispatcher).handler.removeCallbacks(argument as ResumeRunnable)
            // Kind 1 skips target when it is null, but always invokes argument with the same p1.
            1 -> {
                (target as Function1<Any?, Unit>?)?.invoke(p1)

                (argument as Function1<Any?, Unit>).invoke(p1)
            }
            2 -> {
                (target as ReusableHandleImpl)
                    .release(argument)
            }
            3 -> {
                val cache = target as DiskLruCache
                val editor = argument as CacheEditor
                // Holding the cache's monitor serializes finishWrite with any other code that
                // synchronizes on the same cache.
                synchronized(cache) {

                    editor.finishWrite()
                }
            }
            else -> {
                val segment = argument as SegmentValue
                val current = target as CacheEditor
                current.currentElement().write(segment.bytes)
                current.closed = segment.closed
            }

        }
    }
}
