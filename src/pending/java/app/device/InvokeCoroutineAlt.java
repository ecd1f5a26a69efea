/*
 * Wraps a Function0 as a two-argument coroutine body, working the same way as InvokeCoroutine.
 * invoke creates a fresh instance bound to the supplied continuation and runs its body
 * immediately, returning the action's result. Nothing in the body suspends, so the action runs in
 * the calling coroutine without any context switch.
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

public final class InvokeCoroutineAlt extends SuspendLambda implements Function2 {
    public final Function0 action;

    public InvokeCoroutineAlt(Function0 factory, Continuation continuation) {
        super(2, continuation);
        this.action = factory;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Copies only the action, and the scope argument is ignored.
        return new InvokeCoroutineAlt(this.action, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((InvokeCoroutineAlt) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume value is thrown here before the action is invoked.
        ResultKt.throwOnFailure(obj);
        return this.action.invoke();
    }
}
