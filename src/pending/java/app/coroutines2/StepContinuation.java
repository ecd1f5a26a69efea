/*
 * Holds the resume state of a suspended validateWithServer call on an IntegrityChecker, keeping
 * the pending ValidationFailure, label, target and key between calls.
 */
package app.coroutines2;

import integrity.verdict.ValidationFailure;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class StepContinuation extends ContinuationImpl {
    public Object result;
    public ValidationFailure request;
    public final IntegrityChecker checker;
    public int label;
    public IntegrityChecker target;
    public String key;

    public StepContinuation(IntegrityChecker integrityChecker, ContinuationImpl continuation) {
        super(continuation);
        this.checker = integrityChecker;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit of label, then re-enters validateWithServer with null for both request
        // arguments and this object as its continuation.
        this.label |= Integer.MIN_VALUE;
        return this.checker.validateWithServer(null, null, this);
    }
}
