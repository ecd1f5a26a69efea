/*
 * Coroutine body that asks the controller's content manager to load the controller's session item
 * and metadata. Each run reads sessionItem and sessionMetadata from the controller when it runs,
 * not when it is built. Two callbacks go with the request, a SessionCallback and a
 * BookmarkErrorHandler, both bound to the same controller.
 */
package player.session;

import com.sky.core.player.sdk.data.SessionItem;
import com.sky.core.player.sdk.sessionController.SessionContentManager;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class SessionLoader extends SuspendLambda implements Function2 {

    public final SessionControllerImpl sessionController;

    public SessionLoader(SessionControllerImpl controller, Continuation continuation) {
        super(2, continuation);
        this.sessionController = controller;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new SessionLoader(this.sessionController, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((SessionLoader) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        SessionControllerImpl controller = this.sessionController;
        SessionContentManager contentManager = controller.contentManager;
        SessionItem sessionItem = controller.sessionItem;
        // The call does not suspend, so the body returns Unit as soon as loadContent returns.
        contentManager.loadContent(sessionItem, controller.sessionMetadata, new SessionCallback(controller, 0), new BookmarkErrorHandler(controller, 5));
        return Unit.INSTANCE;
    }
}
