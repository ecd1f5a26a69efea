/*
 * Resume state for flow.a: it records the resumed result, sets the sign bit of label to mark a
 * resumption rather than a first entry, and re-enters flow.a with this continuation.
 */
package player.session;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CollectContinuation extends ContinuationImpl {

    public Object result;

    public int label;

    public final D6.f_2 flow;

    public CollectContinuation(D6.f_2 flow, Continuation continuation) {
        super(continuation);
        this.flow = flow;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.flow.a(null, this);
    }
}
