/*
 * Immutable holder pairing an event class with a handler that takes such an event and returns a
 * Boolean, and a second handler that takes a Long and returns R.
 */
package app.playback.event;

import kotlin.reflect.KClass;

public abstract class EventBinding<T, R> {
    /**
     * Bounded by T, so the primary handler can accept any instance of this class.
     */
    public final KClass<? extends T> eventClass;
    public final kotlin.jvm.functions.Function1<T, Boolean> primaryHandler;
    public final kotlin.jvm.functions.Function1<Long, R> secondaryHandler;

    public EventBinding(KClass<? extends T> eventClass, kotlin.jvm.functions.Function1<T, Boolean> primaryHandler, kotlin.jvm.functions.Function1<Long, R> secondaryHandler) {
        this.eventClass = eventClass;
        this.primaryHandler = primaryHandler;
        this.secondaryHandler = secondaryHandler;
    }
}
