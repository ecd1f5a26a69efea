/*
 * Forwards one CompanionAdBreakData and the Addon passed to invoke() to AddonManagerImpl's
 * companion start, end or start-load helper, picked by classId.
 */
package com.sky.core.player.sdk.addon;

import com.sky.core.player.addon.common.Addon;
import com.sky.core.player.addon.common.ads.CompanionAdBreakData;

public final class AddonCompanionBreakCallback implements kotlin.jvm.functions.Function1 {
    // Selects which callback invoke() runs.
    public final int classId;
    public final CompanionAdBreakData companionAdBreakData;

    public AddonCompanionBreakCallback(CompanionAdBreakData companionAdBreakData, int i) {
        this.classId = i;
        this.companionAdBreakData = companionAdBreakData;
    }

    @Override
    public final Object invoke(Object obj) {
        // 0 starts and 1 ends. Any other value calls onCompanionStartLoad$lambda$11. The argument
        // must be an Addon, or the cast throws ClassCastException.
        switch (this.classId) {
            case 0:
                return AddonManagerImpl.onCompanionStart$lambda$12(this.companionAdBreakData, (Addon) obj);
            case 1:
                return AddonManagerImpl.onCompanionEnd$lambda$13(this.companionAdBreakData, (Addon) obj);
            default:
                return AddonManagerImpl.onCompanionStartLoad$lambda$11(this.companionAdBreakData, (Addon) obj);
        }
    }
}
