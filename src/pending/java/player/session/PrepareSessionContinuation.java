/*
 * Continuation frame for PrecursorSession.prepareSession. When resumed, it stores the delivered
 * value in result and re-enters prepareSession with null and false placeholders and this frame as
 * the continuation.
 */
package player.session;

import com.sky.core.player.sdk.data.SessionItem;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class PrepareSessionContinuation extends ContinuationImpl {
    public PrecursorSession session;
    public SessionItem sessionItem;
    public boolean firstFlag;
    public boolean secondFlag;
    public Object result;
    public int label;
    public final PrecursorSession this$0;

    public PrepareSessionContinuation(PrecursorSession precursorSession, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.this$0 = precursorSession;
    }

    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit and keeps the lower bits, so label 1 becomes Integer.MIN_VALUE | 1.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.prepareSession(null, null, null, false, null, null, false, false, this);
    }
}
