/*
 * Maps a classId to one of several PlayerEngineItemImpl callbacks. The instance holds nothing
 * besides the id, so all input arrives through invoke.
 */
package com.sky.core.player.sdk.playerEngine.playerBase;

import events.MetricEvent;
import events.StateChangeEvent;

import kotlin.jvm.functions.Function1;

public final class PlayerListenerDispatcher implements Function1 {
    public final int classId;

    public PlayerListenerDispatcher(int i) {
        this.classId = i;
    }

    @Override
    public final Object invoke(Object obj) {
        // The expected argument type depends on the id: 0, 1, 4 and 5 take a
        // PlayerEngineItemListener, 2 and 3 a StateChangeEvent, and every other id a MetricEvent.
        // Passing the wrong kind throws ClassCastException.
        switch (this.classId) {
            case 0:
                return PlayerEngineItemImpl.notifyPlaybackStarted((PlayerEngineItemListener) obj);
            case 1:
                return PlayerEngineItemImpl.notifyPlaybackPaused((PlayerEngineItemListener) obj);
            case 2:
                return PlayerEngineItemImpl.describeStateChange((StateChangeEvent) obj);
            case 3:
                return PlayerEngineItemImpl.logStateChange((StateChangeEvent) obj);
            case 4:
                return PlayerEngineItemImpl.notifyPlaybackResumed((PlayerEngineItemListener) obj);
            case 5:
                return PlayerEngineItemImpl.notifyPlaybackStopped((PlayerEngineItemListener) obj);
            default:
                return PlayerEngineItemImpl.describeMetric((MetricEvent) obj);
        }
    }
}
