/*
 * Tells the Addon passed to invoke() that an external display of the stored type was connected or
 * disconnected, through AddonManagerImpl helpers selected by classId.
 */
package com.sky.core.player.sdk.addon;

import com.sky.core.player.addon.common.Addon;
import com.sky.core.player.addon.common.playout.ExternalDisplayType;

public final class AddonExternalDisplayCallback implements kotlin.jvm.functions.Function1 {
    // Selects which callback invoke() runs.
    public final int classId;
    public final ExternalDisplayType displayType;

    public AddonExternalDisplayCallback(ExternalDisplayType externalDisplayType, int i) {
        this.classId = i;
        this.displayType = externalDisplayType;
    }

    @Override
    public final Object invoke(Object obj) {
        // 0 means connected. Any other value, such as 1 or 5, means disconnected.
        switch (this.classId) {
            case 0:
                return AddonManagerImpl.onExternalDisplayConnected$lambda$30(this.displayType, (Addon) obj);
            default:
                return AddonManagerImpl.onExternalDisplayDisconnected$lambda$29(this.displayType, (Addon) obj);
        }
    }
}
