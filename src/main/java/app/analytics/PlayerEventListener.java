/*
 * Contract for an event hub: register callbacks per event class, attach add-ons, emit events,
 * release.
 */
package app.analytics;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public interface PlayerEventListener {
    <T extends AnalyticsEvent> void addListener(Class<T> eventType, Function1<? super T, Unit> callback);

    void attachAddon(Function1<?, ?> addonFactory);

    void emit(AnalyticsEvent event);

    void release();
}
