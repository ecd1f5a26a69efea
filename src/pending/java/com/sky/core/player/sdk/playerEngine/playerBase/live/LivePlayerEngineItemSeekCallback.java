/*
 * Pairs a LivePlayerEngineItemImpl with an id, so that one Function1 class can serve three
 * callbacks that take the item plus an incoming argument.
 */
package com.sky.core.player.sdk.playerEngine.playerBase.live;

import M2.j_2;

import com.sky.core.player.sdk.playerEngine.playerBase.PlayerEngineItemListener;

import kotlin.jvm.functions.Function1;

// Passes the received value, together with the captured live item, to the handler selected by id.
public final class LivePlayerEngineItemSeekCallback implements Function1 {
    /**
     * Id 0 treats the argument as a PlayerEngineItemListener, id 1 as an M2.g_2 event, and any
     * other value as a j_2 event. An argument of the wrong type throws ClassCastException in
     * invoke.
     */
    public final int id;
    public final LivePlayerEngineItemImpl item;

    /**
     * Here the item comes first and the id second, unlike PlayerEngineItemEventHandler.
     */
    public LivePlayerEngineItemSeekCallback(LivePlayerEngineItemImpl livePlayerEngineItemImpl, int i) {
        this.id = i;
        this.item = livePlayerEngineItemImpl;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.id) {
            case 0:
                return LivePlayerEngineItemImpl$calcSeekableTimeRangeAndReportIfNew$1.notifyListener(this.item, (PlayerEngineItemListener) obj);
            case 1:
                return LivePlayerEngineItemImpl.handleEvent(this.item, (M2.g_2) obj);
            default:
                return LivePlayerEngineItemImpl.handleEvent(this.item, (j_2) obj);
        }
    }
}
