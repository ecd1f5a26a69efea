/*
 * Binds one companion ad and its break to the AdListener given to invoke(). It forwards all three
 * to AddonManagerImpl's onCompanionAdStarted or onCompanionAdEnded helper, chosen by classId.
 */
package com.sky.core.player.sdk.addon;

import com.sky.core.player.addon.common.ads.AdListener;
import com.sky.core.player.addon.common.ads.CompanionAdBreakData;
import com.sky.core.player.addon.common.ads.CompanionAdData;

public final class AddonCompanionAdCallback implements kotlin.jvm.functions.Function1 {
    // Selects which callback invoke() runs.
    public final int classId;
    public final CompanionAdBreakData companionAdBreakData;
    /**
     * Passed ahead of the break data in both handler calls, matching their parameter order.
     */
    public final CompanionAdData companionAdData;

    public AddonCompanionAdCallback(CompanionAdData companionAdData, CompanionAdBreakData companionAdBreakData, int i) {
        this.classId = i;
        this.companionAdData = companionAdData;
        this.companionAdBreakData = companionAdBreakData;
    }

    @Override
    public final Object invoke(Object obj) {
        // 0 selects the started helper. Every other id, such as 1 or -1, selects the ended helper.
        switch (this.classId) {
            case 0:
                return AddonManagerImpl.onCompanionAdStarted$lambda$10(this.companionAdData, this.companionAdBreakData, (AdListener) obj);
            default:
                return AddonManagerImpl.onCompanionAdEnded$lambda$11(this.companionAdData, this.companionAdBreakData, (AdListener) obj);
        }
    }
}
