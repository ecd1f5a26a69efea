package app.playback.event;

import kotlin.reflect.KClass;

public final class NetworkEventBinding extends EventBinding {
    /**
     * Adds no state; it only gives this binding a type of its own.
     */
    public NetworkEventBinding(KClass kClass, kotlin.jvm.functions.Function1 dependencyProvider, kotlin.jvm.functions.Function1 dependencyProvider2) {
        super(kClass, dependencyProvider, dependencyProvider2);
    }
}
