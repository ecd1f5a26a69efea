/*
 * Pairs a stored NonLinearAdData with the Addon given to invoke() and forwards both to an
 * AddonManagerImpl notification picked by classId.
 */
package com.sky.core.player.sdk.addon;

import com.sky.core.player.addon.common.Addon;
import com.sky.core.player.addon.common.ads.NonLinearAdData;

public final class AddonNonLinearAdCallback implements kotlin.jvm.functions.Function1 {
    // Selects which callback invoke() runs.
    public final int classId;
    /**
     * Whichever handler runs receives this same ad data, set once in the constructor.
     */
    public final NonLinearAdData nonLinearAdData;

    public AddonNonLinearAdCallback(NonLinearAdData nonLinearAdData, int classId) {
        this.classId = classId;
        this.nonLinearAdData = nonLinearAdData;
    }

    @Override
    public final Object invoke(Object obj) {
        // Any classId other than 0 or 1, such as 3 or -1, lands on notifyNonLinearAdShown.
        switch (this.classId) {
            case 0:
                return AddonManagerImpl.notifyNonLinearAdStarted(this.nonLinearAdData, (Addon) obj);
            case 1:
                return AddonManagerImpl.notifyNonLinearAdEnded(this.nonLinearAdData, (Addon) obj);
            default:
                return AddonManagerImpl.notifyNonLinearAdShown(this.nonLinearAdData, (Addon) obj);
        }
    }
}
