/*
 * Converts throwables into Exceptions and walks cause chains to their deepest cause.
 */
package app.diagnostics;

import collections.AnalyticsEvent;

import com.sky.core.player.sdk.addon.metadata.StaticMediatorDispatcher;

import java.util.Set;

import functions.Callback;

public final class ThrowableUtils {

    public final Callback errorCache = new StaticMediatorDispatcher(8);

    public static Exception toException(Throwable th) {
        if (th instanceof Exception) {
            return (Exception) th;
        }
        // Non-Exception throwables are wrapped with their class and message in the text; copying
        // the stack trace keeps the original throw site.
        RuntimeException runtimeException = new RuntimeException("[original throwable class: " + th.getClass() + "] " + th.getMessage(), th);
        runtimeException.setStackTrace(th.getStackTrace());
        return runtimeException;
    }

    public static Throwable rootCause(Throwable th, Set set) {
        Throwable cause = th.getCause();
        // The set holds throwables already visited, so a cycle stops: for A caused by B caused by
        // A, starting with an empty set returns B.
        return (cause == null || set.contains(cause)) ? th : rootCause(cause, AnalyticsEvent.plus(set, th));
    }
}
