package app.playback.event;

import kotlin.reflect.KClass;

/**
 * Pairs an event class with two handlers; all three fields are final, set once.
 */
public abstract class EventBinding {
    public final KClass eventClass;
    public final p6.l_2 primaryHandler;
    public final p6.l_2 secondaryHandler;

    public EventBinding(KClass kClass, p6.l_2 dependencyProvider, p6.l_2 dependencyProvider2) {
        this.eventClass = kClass;
        this.primaryHandler = dependencyProvider;
        this.secondaryHandler = dependencyProvider2;
    }
}
