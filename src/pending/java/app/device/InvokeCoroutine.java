/*
 * Wraps a Function0 as a two-argument coroutine body that returns whatever the function produces.
 * invoke builds a fresh instance bound to the given continuation and runs it at once. The body has
 * no suspension point, so the action runs synchronously on the caller's dispatcher.
 */
package app.device;

import kotlin.ResultKt;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class InvokeCoroutine extends SuspendLambda implements Function2 {
    public final Function0 action;

    public InvokeCoroutine(Function0 factory, Continuation continuation) {
        super(2, continuation);
        this.action = factory;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Copies only the action. The scope argument is not stored.
        return new InvokeCoroutine(this.action, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((InvokeCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows a failed resume value before the action runs, so the action never sees a
        // failure.
        ResultKt.throwOnFailure(obj);
        return this.action.invoke();
    }
}
