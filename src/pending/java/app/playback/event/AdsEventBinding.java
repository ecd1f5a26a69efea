package app.playback.event;

import kotlin.reflect.KClass;

/**
 * Adds no state; it only gives this binding a type of its own.
 */
public final class AdsEventBinding extends EventBinding {
    public AdsEventBinding(KClass kClass, p6.l_2 dependencyProvider, p6.l_2 dependencyProvider2) {
        super(kClass, dependencyProvider, dependencyProvider2);
    }
}
