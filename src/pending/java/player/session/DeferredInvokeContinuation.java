/*
 * Coroutine body that runs one captured Function0 inside a CoroutineScope. invoke builds a fresh
 * instance bound to the given continuation and runs its invokeSuspend at once. That method checks
 * the resume value and then calls the action a single time. It never suspends and always finishes
 * with Unit.
 */
package player.session;

import app.core.EncodeUtilsKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class DeferredInvokeContinuation extends SuspendLambda implements Function2 {
    public final Function0 $action;

    public DeferredInvokeContinuation(Function0 action, Continuation continuation) {
        super(2, continuation);
        this.$action = action;
    }

    public final Continuation create(Object obj, Continuation continuation) {
        return new DeferredInvokeContinuation(this.$action, continuation);
    }

    public final Object invoke(Object obj, Object continuation) {
        return ((DeferredInvokeContinuation) create((CoroutineScope) obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // The resume value goes through EncodeUtilsKt.throwOnFailure before the action; if that
        // call throws, the action is skipped.
        EncodeUtilsKt.throwOnFailure(obj);
        this.$action.invoke();
        return Unit.INSTANCE;
    }
}
