/*
 * Holds the resume state of a suspended scheduleRetry call on an IntegrityChecker, keeping the
 * result, label, target and key between calls.
 */
package app.coroutines2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class DelayContinuation extends ContinuationImpl {
    public Object result;
    public final IntegrityChecker checker;
    public int label;
    public IntegrityChecker target;
    public String key;

    public DelayContinuation(IntegrityChecker integrityChecker, ContinuationImpl continuation) {
        super(continuation);
        this.checker = integrityChecker;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit of label before scheduleRetry is re-entered with this object as its
        // continuation, with null in place of its first argument.
        this.label |= Integer.MIN_VALUE;
        return this.checker.scheduleRetry(null, this);
    }
}
