/*
 * Captures a long and an id, so that a live-item listener call can run later against the listener
 * passed to invoke. Id 0 targets LivePlayerEngineItemImpl$reportLiveOffset$1, and the other ids
 * target three different LivePlayerEngineItemImpl methods.
 */
package com.sky.core.player.sdk.playerEngine.playerBase.live;

import com.sky.core.player.sdk.playerEngine.playerBase.PlayerEngineItemListener;

import kotlin.jvm.functions.Function1;

// Passes the captured long value and the received listener to the callback selected by id.
public final class LivePlayerEngineItemOffsetCallback implements Function1 {
    /**
     * Ids 0 to 2 pick explicit branches, and every other value calls informListener.
     */
    public final int id;
    public final long value;

    public LivePlayerEngineItemOffsetCallback(int i, long value) {
        this.id = i;
        this.value = value;
    }

    @Override
    public final Object invoke(Object obj) {
        // The long is passed unchanged to whichever target is chosen. Only the listener argument
        // is cast.
        switch (this.id) {
            case 0:
                return LivePlayerEngineItemImpl$reportLiveOffset$1.notifyListener(this.value, (PlayerEngineItemListener) obj);
            case 1:
                return LivePlayerEngineItemImpl.notifyListener(this.value, (PlayerEngineItemListener) obj);
            case 2:
                return LivePlayerEngineItemImpl.updateListener(this.value, (PlayerEngineItemListener) obj);
            default:
                return LivePlayerEngineItemImpl.informListener(this.value, (PlayerEngineItemListener) obj);
        }
    }
}
