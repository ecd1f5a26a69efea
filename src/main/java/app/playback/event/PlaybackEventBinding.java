package app.playback.event;

import kotlin.reflect.KClass;

public final class PlaybackEventBinding extends EventBinding {
    /**
     * Adds no state; it only gives this binding a type of its own.
     */
    public PlaybackEventBinding(KClass kClass, kotlin.jvm.functions.Function1 dependencyProvider, kotlin.jvm.functions.Function1 dependencyProvider2) {
        super(kClass, dependencyProvider, dependencyProvider2);
    }
}
