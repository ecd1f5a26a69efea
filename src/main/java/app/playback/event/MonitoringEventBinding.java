/*
 * Raw-typed EventBinding subclass that hands the event class and both handlers, unchanged, to the
 * base constructor.
 */
package app.playback.event;

import kotlin.reflect.KClass;

public final class MonitoringEventBinding extends EventBinding {
    public MonitoringEventBinding(KClass eventClass, kotlin.jvm.functions.Function1 primaryHandler, kotlin.jvm.functions.Function1 secondaryHandler) {
        super(eventClass, primaryHandler, secondaryHandler);
    }
}
