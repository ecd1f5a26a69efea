/*
 * Delivers a timed ad event with start and end values to the AdListener passed to invoke().
 * Depending on classId, it goes to AddonManagerImpl either as a regular ad end or as a companion
 * ad start. adData and adBreakData are stored as Object because their types differ by branch.
 */
package com.sky.core.player.sdk.addon;

import com.sky.core.player.addon.common.ads.AdBreakData;
import com.sky.core.player.addon.common.ads.AdData;
import com.sky.core.player.addon.common.ads.AdListener;
import com.sky.core.player.addon.common.ads.CompanionAdBreakData;
import com.sky.core.player.addon.common.ads.CompanionAdData;

public final class AddonTimedAdCallback implements kotlin.jvm.functions.Function1 {
    public final Object adData;
    public final Object adBreakData;
    public final long endSeconds;
    public final long startSeconds;
    // Selects which callback invoke() runs.
    public final int classId;

    /**
     * The parameter order differs from the field order: the two longs come first, start then end,
     * followed by the ad, its break and classId.
     */
    public AddonTimedAdCallback(long j, long j2, Object adData, Object adBreakData, int i) {
        this.classId = i;
        this.startSeconds = j;
        this.endSeconds = j2;
        this.adData = adData;
        this.adBreakData = adBreakData;
    }

    @Override
    public final Object invoke(Object obj) {
        // 0 casts to AdData and AdBreakData. Any other id expects CompanionAdData and
        // CompanionAdBreakData, or the casts throw ClassCastException.
        switch (this.classId) {
            case 0:
                return AddonManagerImpl.onTimedAdEnded$lambda$4(this.startSeconds, this.endSeconds, (AdData) this.adData, (AdBreakData) this.adBreakData, (AdListener) obj);
            default:
                return AddonManagerImpl.onTimedCompanionAdStarted$lambda$13(this.startSeconds, this.endSeconds, (CompanionAdData) this.adData, (CompanionAdBreakData) this.adBreakData, (AdListener) obj);
        }
    }
}
