/*
 * Resume state for SessionControllerImpl.handleSessionEvent. It stores the resumed result, sets
 * the sign bit of label to mark a resumption, and calls handleSessionEvent again with this
 * continuation so execution continues where it suspended.
 */
package player.session;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LoadContinuation extends ContinuationImpl {

    public SessionControllerImpl currentController;

    public Object result;

    public int label;

    public final SessionControllerImpl sessionController;

    public LoadContinuation(SessionControllerImpl controller, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.sessionController = controller;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return SessionControllerImpl.handleSessionEvent(this.sessionController, null, this);
    }
}
