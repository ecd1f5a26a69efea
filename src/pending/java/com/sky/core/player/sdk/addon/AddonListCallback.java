/*
 * Shares one captured List across five callbacks: removing addons and removing ad listeners in
 * AddonManagerImpl, an AddonInjectorImpl debugger module binding, and two MediaTailor repository
 * module functions. The type of the invoke() argument depends on classId, so each id must be
 * paired with a caller that supplies the matching type.
 */
package com.sky.core.player.sdk.addon;

import com.sky.core.player.addon.common.Addon;
import com.sky.core.player.addon.common.ads.AdListener;
import com.sky.core.player.sdk.addon.di.AddonInjectorImpl;
import com.sky.core.player.sdk.addon.mediaTailor.analytics.MediaTailorMainAssetAdRepositoryImpl;

import java.util.List;

import org.kodein.di.bindings.NoArgBindingDI;

public final class AddonListCallback implements kotlin.jvm.functions.Function1 {
    // Selects which callback invoke() runs.
    public final int classId;
    public final List addonList;

    public AddonListCallback(int i, List list) {
        this.classId = i;
        this.addonList = list;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.classId) {
            case 0:
                return AddonManagerImpl.removeAll$lambda$4(this.addonList, (Addon) obj);
            case 1:
                return AddonManagerImpl.removeAllAdListeners$lambda$6(this.addonList, (AdListener) obj);
            case 2:
                // In this branch the argument is a NoArgBindingDI rather than an addon or
                // listener.
                return AddonInjectorImpl.httpDebuggerModule$lambda$4(this.addonList, (NoArgBindingDI) obj);
            case 3:
                // The argument order flips for both MediaTailor cases: the incoming String comes
                // first and the list second.
                return MediaTailorMainAssetAdRepositoryImpl.mediaTailorMainAssetAdRepositoryModule$lambda$6((String) obj, this.addonList);
            default:
                return MediaTailorMainAssetAdRepositoryImpl.mediaTailorMainAssetAdRepositoryModule$lambda$7((String) obj, this.addonList);
        }
    }
}
