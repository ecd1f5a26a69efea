/*
 * Has the Addon passed to invoke() try to resolve a stored AddonError through AddonManagerImpl,
 * with or without asset data depending on classId.
 */
package com.sky.core.player.sdk.addon;

import com.sky.core.player.addon.common.Addon;
import com.sky.core.player.addon.common.error.AddonError;

public final class AddonErrorCallback implements kotlin.jvm.functions.Function1 {
    // Selects which callback invoke() runs.
    public final int classId;
    public final AddonError addonError;

    public AddonErrorCallback(AddonError addonError, int i) {
        this.classId = i;
        this.addonError = addonError;
    }

    @Override
    public final Object invoke(Object obj) {
        // Only 0 uses the variant without asset data. Every other id uses
        // tryToResolveAddonErrorWithAssetData$lambda$36.
        switch (this.classId) {
            case 0:
                return AddonManagerImpl.tryToResolveAddonError$lambda$35(this.addonError, (Addon) obj);
            default:
                return AddonManagerImpl.tryToResolveAddonErrorWithAssetData$lambda$36(this.addonError, (Addon) obj);
        }
    }
}
