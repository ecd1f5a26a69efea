/*
 * Continuation frame for PrecursorSession.initialiseSession. On resume it stores the result, sets
 * the top bit of resumeState, and calls initialiseSession again with a null first argument and
 * this frame.
 */
package player.session;

public final class GateContinuation
extends h6.c_2 {
    public Object result;
    public int resumeState;
    public final PrecursorSession session;
    public PrecursorSession savedSession;

    public GateContinuation(PrecursorSession precursorSession, h6.c_2 continuation) {
        super(continuation);
        this.session = precursorSession;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        this.result = object;
        this.resumeState |= Integer.MIN_VALUE;
        return this.session.initialiseSession(null, this);
    }
}
