/*
 * Coroutine body that hands a playout response, a prefetched item and a live flag to the
 * controller's loadPlayerEngine. The four values are captured at construction. create() copies
 * them into a fresh instance, and invoke() runs it immediately. The body calls loadPlayerEngine
 * once and does not suspend itself.
 */
package player.session;

import com.sky.core.player.sdk.common.ovp.PlayoutResponse;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.reflect.KProperty;
import kotlinx.coroutines.CoroutineScope;

import prefetch.PrefetchedItem;

public final class PlayoutUpdater extends SuspendLambda implements Function2 {
    public final SessionControllerImpl player;

    public final PlayoutResponse response;

    public final PrefetchedItem sessionItem;

    /**
     * Passed unchanged to loadPlayerEngine together with the response and the item.
     */
    public final boolean isLive;

    public PlayoutUpdater(SessionControllerImpl controller, PlayoutResponse playoutResponse, PrefetchedItem prefetchedItem, boolean isLive, Continuation continuation) {
        super(2, continuation);
        this.player = controller;
        this.response = playoutResponse;
        this.sessionItem = prefetchedItem;
        this.isLive = isLive;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new PlayoutUpdater(this.player, this.response, this.sessionItem, this.isLive, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((PlayoutUpdater) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume result is rethrown here, so loadPlayerEngine is not called in that case.
        ResultKt.throwOnFailure(obj);
        KProperty[] properties = SessionControllerImpl.delegateProperties;
        this.player.loadPlayerEngine(this.response, this.sessionItem, this.isLive);
        return Unit.INSTANCE;
    }
}
