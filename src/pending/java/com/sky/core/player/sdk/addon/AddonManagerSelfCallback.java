/*
 * Calls one of two AddonManagerImpl helpers named after its onEndAdBreakCalled and onPromoAdCalled
 * delegates, passing the captured manager; classId chooses which helper.
 */
package com.sky.core.player.sdk.addon;

public final class AddonManagerSelfCallback implements kotlin.jvm.functions.Function0 {
    // Selects which callback invoke() runs.
    public final int classId;
    public final AddonManagerImpl manager;

    public AddonManagerSelfCallback(AddonManagerImpl addonManagerImpl, int i) {
        this.classId = i;
        this.manager = addonManagerImpl;
    }

    @Override
    public final Object invoke() {
        // Unlike the Function1 callbacks, this invoke() takes no argument. Any id other than 0
        // reaches the promo helper.
        switch (this.classId) {
            case 0:
                return AddonManagerImpl.onEndAdBreakCalled_delegate$lambda$1(this.manager);
            default:
                return AddonManagerImpl.onPromoAdCalled_delegate$lambda$3(this.manager);
        }
    }
}
