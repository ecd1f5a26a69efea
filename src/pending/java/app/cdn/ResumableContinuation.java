package app.cdn;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Continuation frame for CdnMetalistService.waitForCooldown. It holds the resumed result and the
 * state-machine label.
 */
public final class ResumableContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final CdnMetalistService owner;

    public ResumableContinuation(CdnMetalistService cdnMetalistService, ContinuationImpl continuation) {
        super(continuation);
        this.owner = cdnMetalistService;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // sign bit marks this call as a resumption of the suspended state machine
        this.label |= Integer.MIN_VALUE;
        // Re-enters waitForCooldown with this frame, so execution continues from label.
        return CdnMetalistService.waitForCooldown(this.owner, this);
    }
}
