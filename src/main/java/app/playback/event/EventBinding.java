package app.playback.event;

import kotlin.reflect.KClass;

/**
 * Pairs an event class with two handlers; all three fields are final, set once.
 */
public abstract class EventBinding<T, R> {
    public final KClass<? extends T> eventClass;
    public final kotlin.jvm.functions.Function1<T, Boolean> primaryHandler;
    public final kotlin.jvm.functions.Function1<Long, R> secondaryHandler;

    public EventBinding(KClass<? extends T> kClass, kotlin.jvm.functions.Function1<T, Boolean> dependencyProvider, kotlin.jvm.functions.Function1<Long, R> dependencyProvider2) {
        this.eventClass = kClass;
        this.primaryHandler = dependencyProvider;
        this.secondaryHandler = dependencyProvider2;
    }
}
