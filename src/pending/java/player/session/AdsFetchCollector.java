/*
 * Coroutine body that receives an ads-fetch progress value and passes the event of a Fetching
 * update to the listener; it ignores any other progress kind. create() puts the emitted value into
 * progress on a fresh instance, and invoke() runs that instance's body at once. The value must
 * therefore go through create before invokeSuspend reads it.
 */
package player.session;

import com.sky.core.player.sdk.addon.AddonManager;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class AdsFetchCollector extends SuspendLambda implements Function2 {

    public Object progress;

    public final Function1 listener;

    public AdsFetchCollector(Function1 listener, Continuation continuation) {
        // Arity 2 matches the (progress, continuation) call shape of Function2.
        super(2, continuation);
        this.listener = listener;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        AdsFetchCollector adsFetchCollector = new AdsFetchCollector(this.listener, continuation);
        adsFetchCollector.progress = obj;
        return adsFetchCollector;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((AdsFetchCollector) create((AddonManager.AdsFetchProgress) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // If the resume result holds a failure it is rethrown here, before the listener can be
        // called.
        ResultKt.throwOnFailure(obj);
        AddonManager.AdsFetchProgress adsFetchProgress = (AddonManager.AdsFetchProgress) this.progress;
        if (adsFetchProgress instanceof AddonManager.AdsFetchProgress.Fetching) {
            this.listener.invoke(((AddonManager.AdsFetchProgress.Fetching) adsFetchProgress).getEvent());
        }
        return Unit.INSTANCE;
    }
}
