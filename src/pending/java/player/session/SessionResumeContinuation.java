/*
 * Coroutine body that hands a playout response and a prefetched item to the controller's
 * loadPlayerEngine, with false as the third argument, after passing the resume value through
 * throwOnFailure. invoke makes a fresh copy bound to the supplied continuation and runs it at
 * once. It never suspends and returns Unit.
 */
package player.session;

import app.core.EncodeUtilsKt;
import com.sky.core.player.sdk.common.ovp.PlayoutResponse;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import prefetch.PrefetchedItem;

public final class SessionResumeContinuation extends SuspendLambda implements Function2 {
    public final PlayoutResponse $playoutResponse;
    public final PrefetchedItem $state;
    public final SessionControllerImpl this$0;

    public SessionResumeContinuation(SessionControllerImpl sessionControllerImpl, PlayoutResponse playoutResponse, PrefetchedItem prefetchedItem, Continuation continuation) {
        super(2, continuation);
        this.this$0 = sessionControllerImpl;
        this.$playoutResponse = playoutResponse;
        this.$state = prefetchedItem;
    }

    /**
     * create copies all three captured values, so every run uses the same controller, response and
     * item.
     */
    public final Continuation create(Object obj, Continuation continuation) {
        return new SessionResumeContinuation(this.this$0, this.$playoutResponse, this.$state, continuation);
    }

    public final Object invoke(Object obj, Object continuation) {
        return ((SessionResumeContinuation) create((CoroutineScope) obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        EncodeUtilsKt.throwOnFailure(obj);
        // If throwOnFailure throws, the engine is not loaded.
        this.this$0.loadPlayerEngine(this.$playoutResponse, this.$state, false);
        return Unit.INSTANCE;
    }
}
