/*
 * Coroutine body that routes one player error according to connectivity. When connected, the error
 * goes to the error handler of the session state. When offline, it goes to handleSessionError,
 * with an OvpException first turned into a PlaybackError tagged "OEC"; a separate "NIC"
 * no-connectivity error then goes to handleLoadError. create() copies all three captured values
 * into a fresh instance, and invoke() runs it straight away.
 */
package player.session;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.reflect.KProperty;
import kotlinx.coroutines.CoroutineScope;

import com.sky.core.player.sdk.exception.OvpException;
import player.error.PlaybackError;
import player.error.PlayerError;

public final class ErrorHandler extends SuspendLambda implements Function2 {
    public final boolean connected;

    public final SessionControllerImpl sessionController;

    public final Exception error;

    public ErrorHandler(boolean connected, SessionControllerImpl controller, PlayerError playerError, Continuation continuation) {
        super(2, continuation);
        this.connected = connected;
        this.sessionController = controller;
        // Stored as Exception so the OvpException check can run on it. The cast means every
        // PlayerError passed in must also be an Exception, or construction throws
        // ClassCastException.
        this.error = (Exception) playerError;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        boolean connected = this.connected;
        SessionControllerImpl controller = this.sessionController;
        return new ErrorHandler(connected, controller, (PlayerError) this.error, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ErrorHandler) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        boolean connected = this.connected;
        Exception exc = this.error;
        SessionControllerImpl controller = this.sessionController;
        if (connected) {
            KProperty[] properties = SessionControllerImpl.delegateProperties;
            controller.getSessionState().getErrorHandler().handle((PlayerError) exc);
        } else {
            KProperty[] properties = SessionControllerImpl.delegateProperties;
            controller.getClass();
            if (exc instanceof OvpException) {
                String message = ((OvpException) exc).getMessage();
                // getMessage may return null, in which case a fixed fallback text is used as the
                // message.
                controller.handleSessionError(new PlaybackError("OEC", message != null ? message : "Unknown OVP error occurred", false, null, exc, 28));
            } else {
                controller.handleSessionError((PlayerError) exc);
            }
            // Runs after the session error in both offline branches, so the load path also
            // receives the connectivity error.
            controller.handleLoadError(new PlaybackError("NIC", "No internet connectivity", true, null, null, 56));
        }
        return Unit.INSTANCE;
    }
}
