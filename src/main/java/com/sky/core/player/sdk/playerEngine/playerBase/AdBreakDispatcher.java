/*
 * Wraps one ad break so it can be handed out as a one-argument function taking a listener. classId
 * picks which PlayerEngineItemImpl notify method receives the stored break together with that
 * listener.
 */
package com.sky.core.player.sdk.playerEngine.playerBase;

import com.sky.core.player.addon.common.ads.AdBreakData;

import kotlin.jvm.functions.Function1;

/**
 * Binds one AdBreakData and notifies one listener per call. Id 0 reports the break start.
 */
public final class AdBreakDispatcher implements Function1 {
    public final int classId;
    public final AdBreakData adBreak;

    public AdBreakDispatcher(AdBreakData adBreakData, int classId) {
        this.classId = classId;
        this.adBreak = adBreakData;
    }

    @Override
    public final Object invoke(Object obj) {
        // Ids 0 to 2 each pick one notify method; any other id, including negatives, falls to
        // notifyAdBreakDataReceived. Each call checks the listener's type with a cast, so a
        // non-listener argument throws ClassCastException.
        switch (this.classId) {
            case 0:
                return PlayerEngineItemImpl.notifyAdBreakStarted(this.adBreak, (PlayerEngineItemListener) obj);
            case 1:
                return PlayerEngineItemImpl.notifyAdBreakEnded(this.adBreak, (PlayerEngineItemListener) obj);
            case 2:
                return PlayerEngineItemImpl.notifyAdBreakSkipped(this.adBreak, (PlayerEngineItemListener) obj);
            default:
                return PlayerEngineItemImpl.notifyAdBreakDataReceived(this.adBreak, (PlayerEngineItemListener) obj);
        }
    }
}
