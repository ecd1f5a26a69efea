/*
 * Continuation frame for PrecursorQueueDispatcher.resume. When resumed, it stores the delivered
 * value in result, sets the sign bit of label, and calls resume again with this frame.
 */
package player.session;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import prefetch.PrecursorResponse;

public final class ResumeContinuation extends ContinuationImpl {
    public int label;
    public PrecursorResponse request;
    public Object result;
    public final PrecursorQueueDispatcher this$0;
    public PrecursorQueueDispatcher this_resume;

    public ResumeContinuation(PrecursorQueueDispatcher precursorQueueDispatcher, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.this$0 = precursorQueueDispatcher;
    }

    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.resume(this);
    }
}
