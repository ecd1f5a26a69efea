/*
 * Binds a current time and duration into a one-argument function that passes them, with the
 * listener it receives, to one of two static VodPlayerEngineItemImpl methods chosen by id.
 */
package com.sky.core.player.sdk.playerEngine.playerBase.vod;

import com.sky.core.player.sdk.playerEngine.playerBase.PlayerEngineItemListener;

import kotlin.jvm.functions.Function1;

public final class VodItemListenerFunction implements Function1 {
    public final /* synthetic */ int $r8$classId;
    public final /* synthetic */ long $currentTime;
    public final /* synthetic */ long $duration;

    public /* synthetic */ VodItemListenerFunction(long currentTime, long duration, int classId) {
        this.$r8$classId = classId;
        this.$currentTime = currentTime;
        this.$duration = duration;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.$r8$classId) {
            case 0:
                // The argument is cast to PlayerEngineItemListener, so any other type fails here
                // with ClassCastException while null passes through; any id other than 0 goes to
                // C1.
                return VodPlayerEngineItemImpl.B1(this.$currentTime, this.$duration, (PlayerEngineItemListener) obj);
            default:
                return VodPlayerEngineItemImpl.C1(this.$currentTime, this.$duration, (PlayerEngineItemListener) obj);
        }
    }
}
