/*
 * Runs as a coroutine body that resolves a title and a message through the IntegrityChecker, then
 * opens the error activity with ERROR_UNKNOWN. Either resource id may be null, and a fixed id is
 * used instead. It never suspends, so the error screen is requested as soon as the body runs.
 */
package app.coroutines2;

import kotlin.ResultKt;

import com.fenrario.dortano.util.ErrorCode;
import com.fenrario.dortano.util.ResilienceManager;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class ShowErrorCoroutine extends SuspendLambda implements Function2 {
    public final Integer messageResId;
    public final IntegrityChecker checker;
    public final Integer titleResId;

    public ShowErrorCoroutine(IntegrityChecker integrityChecker, Integer num, Integer num2, Continuation continuation) {
        super(2, continuation);
        this.checker = integrityChecker;
        this.titleResId = num;
        this.messageResId = num2;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        Integer num = this.titleResId;
        Integer num2 = this.messageResId;
        return new ShowErrorCoroutine(this.checker, num, num2, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Each call starts a new instance and runs its body at once with Unit as the resumed
        // value.
        return ((ShowErrorCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failure passed in as the resumed value is thrown here, before any message is resolved.
        ResultKt.throwOnFailure(obj);
        // A null titleResId falls back to a fixed resource id. The title is resolved before the
        // message, and both are resolved before the activity is opened.
        String title = IntegrityChecker.resolveMessage(this.checker, this.titleResId != null ? this.titleResId.intValue() : 2131886208);
        ResilienceManager.INSTANCE.openErrorActivity(this.checker.activity, ErrorCode.ERROR_UNKNOWN, IntegrityChecker.resolveMessage(this.checker, this.messageResId != null ? this.messageResId.intValue() : 2131886209), title);
        return Unit.INSTANCE;
    }
}
