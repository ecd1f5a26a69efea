/*
 * Wraps one public AtomicReference field, null until a caller assigns it.
 */
package app.device;

import java.util.concurrent.atomic.AtomicReference;

public final class ListenerHolder {
    public AtomicReference listenerRef;
}
