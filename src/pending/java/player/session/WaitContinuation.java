/*
 * Continuation frame for PrecursorSession.startPrecursorFlow. When resumed, it stores the
 * delivered value in result, sets the sign bit of label, and re-enters startPrecursorFlow with
 * this frame.
 */
package player.session;

import app.semaphore.ReusableHandleImpl;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class WaitContinuation extends ContinuationImpl {
    public int label;
    public PrecursorSession lastSession;
    public Object result;
    public final PrecursorSession this$0;
    public ReusableHandleImpl timer;

    public WaitContinuation(PrecursorSession precursorSession, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.this$0 = precursorSession;
    }

    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.startPrecursorFlow(this);
    }
}
