/*
 * Raw-typed EventBinding subclass that passes the event class and both handlers unchanged to the
 * base constructor.
 */
package app.playback.event;

import kotlin.reflect.KClass;

public final class BufferEventBinding extends EventBinding {
    public BufferEventBinding(KClass eventClass, kotlin.jvm.functions.Function1 primaryHandler, kotlin.jvm.functions.Function1 secondaryHandler) {
        super(eventClass, primaryHandler, secondaryHandler);
    }
}
