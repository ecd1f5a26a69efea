/*
 * Binds one ad and its ad break, and when invoked with a listener forwards both to one of six
 * static callbacks chosen by classId, returning that callback's result. All fields are final and
 * set once, so a single instance can be invoked for several listeners with the same data.
 */
package com.sky.core.player.sdk.addon;

import com.sky.core.player.addon.common.ads.AdBreakData;
import com.sky.core.player.addon.common.ads.AdData;
import com.sky.core.player.addon.common.ads.AdListener;
import com.sky.core.player.sdk.playerEngine.playerBase.PlayerEngineItemListener;
import com.sky.core.player.sdk.playerEngine.playerBase.live.LivePlayerEngineItemImpl;

/**
 * Ids 0 to 3 go to AddonManagerImpl and expect an AdListener. 4 and the default go to
 * LivePlayerEngineItemImpl and expect a PlayerEngineItemListener, so invoke's argument type
 * depends on classId.
 */
public final class AddonAdBreakCallback implements kotlin.jvm.functions.Function1 {
    // Selects which callback invoke() runs.
    public final int classId;
    public final AdBreakData adBreakData;
    public final AdData adData;

    /**
     * adData comes before adBreakData here.
     */
    public AddonAdBreakCallback(AdData adData, AdBreakData adBreakData, int i) {
        this.classId = i;
        this.adData = adData;
        this.adBreakData = adBreakData;
    }

    @Override
    public final Object invoke(Object obj) {
        // Only 0 to 4 are matched explicitly; any other id, including negatives, falls to the
        // default, so classId 9 calls onAdMediaRequest.
        switch (this.classId) {
            case 0:
                return AddonManagerImpl.onAdStarted$lambda$10(this.adData, this.adBreakData, (AdListener) obj);
            case 1:
                return AddonManagerImpl.onEndAdBreak$lambda$5(this.adData, this.adBreakData, (AdListener) obj);
            case 2:
                return AddonManagerImpl.onPromoEnded$lambda$15$lambda$14(this.adData, this.adBreakData, (AdListener) obj);
            case 3:
                return AddonManagerImpl.onPromoStart$lambda$16$lambda$14(this.adData, this.adBreakData, (AdListener) obj);
            case 4:
                // Id 4 is the prefetch variant of the request the default handles; a wrong
                // argument type throws ClassCastException at the cast.
                return LivePlayerEngineItemImpl.onAdMediaRequestPrefetch$lambda$30$lambda$29$lambda$28(this.adData, this.adBreakData, (PlayerEngineItemListener) obj);
            default:
                return LivePlayerEngineItemImpl.onAdMediaRequest$lambda$34$lambda$33$lambda$32(this.adData, this.adBreakData, (PlayerEngineItemListener) obj);
        }
    }
}
