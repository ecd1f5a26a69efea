/*
 * An arity-two function object whose metadata names createSegment on j_2. Its invoke builds
 * SemaphoreSegment(id, parent, 0) itself, so a null parent is passed straight through.
 */
package app.semaphore

import J6.j_2
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlinx.coroutines.sync.SemaphoreSegment

object SegmentCreator : FunctionReferenceImpl(
    2,
    j_2::class.java,
    "createSegment",
    "createSegment(JLkotlinx/coroutines/sync/SemaphoreSegment;)Lkotlinx/coroutines/sync/SemaphoreSegment;",
    1,
), (Long, SemaphoreSegment?) -> SemaphoreSegment {
    override fun invoke(id: Long, parent: SemaphoreSegment?): SemaphoreSegment {
        return SemaphoreSegment(id, parent, 0)
    }
}
