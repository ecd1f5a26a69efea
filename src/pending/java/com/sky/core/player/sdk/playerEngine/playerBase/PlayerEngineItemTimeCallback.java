/*
 * Captures a long and an id, so that a listener call can be made later with the listener passed to
 * invoke. The id picks one of three static targets.
 */
package com.sky.core.player.sdk.playerEngine.playerBase;

import kotlin.jvm.functions.Function1;

// Passes the captured long value and the received listener to the callback selected by id.
public final class PlayerEngineItemTimeCallback implements Function1 {
    public final int id;
    /**
     * This is a primitive long, so it cannot be null and needs no cast in invoke.
     */
    public final long value;

    public PlayerEngineItemTimeCallback(int i, long value) {
        this.id = i;
        this.value = value;
    }

    @Override
    public final Object invoke(Object obj) {
        // Any id other than 0 or 1 calls updateListener with the same arguments that id 1 passes
        // to notifyListener.
        switch (this.id) {
            case 0:
                return PlayerEngineItemImpl$normalizeAudioChannels$3.notifyListener(this.value, (PlayerEngineItemListener) obj);
            case 1:
                return PlayerEngineItemImpl.notifyListener(this.value, (PlayerEngineItemListener) obj);
            default:
                return PlayerEngineItemImpl.updateListener(this.value, (PlayerEngineItemListener) obj);
        }
    }
}
