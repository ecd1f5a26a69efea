/*
 * Coroutine body that delivers one AnalyticsEvent to the callbacks an EventForwarder holds for
 * that event's class. create binds a fresh copy to a new continuation, invoke runs that copy's
 * invokeSuspend, and invokeSuspend walks the subscriber list in order and returns Unit without
 * suspending.
 */
package app.analytics;

import java.util.LinkedHashMap;
import java.util.List;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class EventDispatchCoroutine extends SuspendLambda implements Function2 {
    public final EventForwarder source;
    public final AnalyticsEvent event;

    public EventDispatchCoroutine(EventForwarder source, AnalyticsEvent event, Continuation continuation) {
        super(2, continuation);
        this.source = source;
        this.event = event;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // The scope argument is not stored; only the forwarder, the event and the new continuation
        // carry over.
        return new EventDispatchCoroutine(this.source, this.event, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((EventDispatchCoroutine)create((CoroutineScope)obj, (Continuation)obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        Y1.f_2.P(obj);
        LinkedHashMap linkedHashMap = this.source.subscriptions;
        AnalyticsEvent event = this.event;
        // Subscribers are registered per concrete event class.
        List list = (List)linkedHashMap.get(event.getClass());
        // A class with no entry in the map means no callback runs.
        if (list != null) {
            // Lookup is by exact runtime class, so a callback registered for a superclass such as
            // AnalyticsEvent gets no subclass events; callbacks run in list order and an exception
            // from one stops the rest.
            for (Function1 callback : (Iterable<Function1>) list) {
                callback.invoke(event);
            }
        }
        return Unit.INSTANCE;
    }
}
