package com.sky.core.player.sdk.playerEngine.playerBase.live;

import com.sky.core.player.sdk.playerEngine.playerBase.PlayerEngineItemListener;
import com.sky.core.player.sdk.playerEngine.playerBase.adbreakmanager.LivePrerollAdPosition;

import java.util.ArrayList;

import kotlin.jvm.functions.Function1;

// Passes the captured value and the received listener to the callback selected by id.
public final class LivePlayerEngineItemPrerollCallback implements Function1 {
    public final int id;
    public final Object value;

    public LivePlayerEngineItemPrerollCallback(Object value, int i) {
        this.id = i;
        this.value = value;
    }

    @Override
    public final Object invoke(Object obj) {
        // Case 0 wraps another Function1 callback, case 1 a LivePrerollAdPosition, and any other id an
        // ArrayList. The raw ArrayList cast checks no element types.
        switch (this.id) {
            case 0:
                return LivePlayerEngineItemImpl$livePrerollPlaybackTimeChanged$4.notifyListener((Function1) this.value, (PlayerEngineItemListener) obj);
            case 1:
                return LivePlayerEngineItemImpl.notifyListener((LivePrerollAdPosition) this.value, (PlayerEngineItemListener) obj);
            default:
                return LivePlayerEngineItemImpl.notifyListener((ArrayList) this.value, (PlayerEngineItemListener) obj);
        }
    }
}
