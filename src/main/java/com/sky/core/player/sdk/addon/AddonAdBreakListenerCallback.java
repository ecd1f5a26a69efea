/*
 * Binds a stored AdBreakData to the AdListener given to invoke() and forwards both to one of three
 * AddonManagerImpl static handlers, picked by classId.
 */
package com.sky.core.player.sdk.addon;

import com.sky.core.player.addon.common.ads.AdBreakData;
import com.sky.core.player.addon.common.ads.AdListener;

public final class AddonAdBreakListenerCallback implements kotlin.jvm.functions.Function1 {
    // Selects which callback invoke() runs.
    public final int classId;
    public final AdBreakData adBreakData;

    public AddonAdBreakListenerCallback(AdBreakData adBreakData, int classId) {
        this.classId = classId;
        this.adBreakData = adBreakData;
    }

    @Override
    public final Object invoke(Object obj) {
        // classId 0 runs onCloseAdBreak and 1 runs onPromoClosed. Every other value, such as 2 or
        // 7, runs onEndAdBreakState. A non-AdListener argument throws ClassCastException.
        switch (this.classId) {
            case 0:
                return AddonManagerImpl.onCloseAdBreak(this.adBreakData, (AdListener) obj);
            case 1:
                return AddonManagerImpl.onPromoClosed(this.adBreakData, (AdListener) obj);
            default:
                return AddonManagerImpl.onEndAdBreakState(this.adBreakData, (AdListener) obj);
        }
    }
}
