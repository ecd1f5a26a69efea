package app.analytics;

import com.sky.core.player.sdk.addon.AddonActionLambda;
import kotlin.jvm.functions.Function1;

public interface PlayerEventListener {
    /**
     * Dispatch matches the emitted event's exact class, so register concrete subclasses.
     */
    void addListener(Class eventType, Function1 callback);

    void attachAddon(AddonActionLambda addonFactory);

    void emit(AnalyticsEvent event);

    void release();
}
