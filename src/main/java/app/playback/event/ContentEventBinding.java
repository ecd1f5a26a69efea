package app.playback.event;

import kotlin.reflect.KClass;

/**
 * Adds no state; it only gives this binding a type of its own.
 */
public final class ContentEventBinding extends EventBinding {
    public ContentEventBinding(KClass kClass, kotlin.jvm.functions.Function1 dependencyProvider, kotlin.jvm.functions.Function1 dependencyProvider2) {
        super(kClass, dependencyProvider, dependencyProvider2);
    }
}
