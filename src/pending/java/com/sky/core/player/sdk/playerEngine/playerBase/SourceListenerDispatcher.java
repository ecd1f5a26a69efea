/*
 * Holds one BitrateChangedEvent. When invoked with a listener, it forwards both to
 * notifyBitrateChanged for classId 0 or to notifyBitrateEstimated for any other id.
 */
package com.sky.core.player.sdk.playerEngine.playerBase;

import app.analytics.BitrateChangedEvent;

import kotlin.jvm.functions.Function1;

public final class SourceListenerDispatcher implements Function1 {
    public final int classId;
    public final BitrateChangedEvent source;

    /**
     * The stored event is final and reused on every call, so one instance can notify many
     * listeners in turn.
     */
    public SourceListenerDispatcher(BitrateChangedEvent bitrateChangedEvent, int i) {
        this.classId = i;
        this.source = bitrateChangedEvent;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.classId) {
            case 0:
                return PlayerEngineItemImpl.notifyBitrateChanged(this.source, (PlayerEngineItemListener) obj);
            default:
                return PlayerEngineItemImpl.notifyBitrateEstimated(this.source, (PlayerEngineItemListener) obj);
        }
    }
}
