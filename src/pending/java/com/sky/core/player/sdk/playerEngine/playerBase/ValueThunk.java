/*
 * Holds one untyped value and defers a call on it until invoke. classId fixes the type the value
 * must have: String for 0, PlayerEvent for 1, AdaptiveBitrateStrategyConfig for 2, Exception for 3
 * and StuckSubtitleRemover for any other id.
 */
package com.sky.core.player.sdk.playerEngine.playerBase;

import app.analytics.PlayerEvent;

import com.sky.core.player.sdk.common.AdaptiveBitrateStrategyConfig;

import kotlin.jvm.functions.Function0;

public final class ValueThunk implements Function0 {
    public final int classId;
    public final Object value;

    public ValueThunk(Object obj, int i) {
        this.classId = i;
        this.value = obj;
    }

    @Override
    public final Object invoke() {
        // The value is cast only when invoke runs, so a value whose type does not match the id
        // fails then with ClassCastException.
        switch (this.classId) {
            case 0:
                return PlayerEngineItemImpl.messageFor((String) this.value);
            case 1:
                return PlayerEngineItemImpl.describePlayerEvent((PlayerEvent) this.value);
            case 2:
                return PlayerEngineItemImpl.describeBitrateStrategy((AdaptiveBitrateStrategyConfig) this.value);
            case 3:
                return PlayerEngineItemImpl.describeException((Exception) this.value);
            default:
                return StuckSubtitleRemover.removeStuckSubtitles((StuckSubtitleRemover) this.value);
        }
    }
}
