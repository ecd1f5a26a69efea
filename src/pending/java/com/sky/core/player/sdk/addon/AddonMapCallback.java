/*
 * Sends one metadata Map to the Addon passed to invoke() as ad, ad-break, companion or
 * companion-break metadata through AddonManagerImpl, depending on classId.
 */
package com.sky.core.player.sdk.addon;

import com.sky.core.player.addon.common.Addon;

import java.util.Map;

public final class AddonMapCallback implements kotlin.jvm.functions.Function1 {
    // Selects which callback invoke() runs.
    public final int classId;
    /**
     * Handed unchanged to the chosen handler; this class does not read it.
     */
    public final Map adMetadataMap;

    public AddonMapCallback(Map map, int i) {
        this.classId = i;
        this.adMetadataMap = map;
    }

    @Override
    public final Object invoke(Object obj) {
        // Ids 3 and above, and negative ids, are treated as companion-break metadata.
        switch (this.classId) {
            case 0:
                return AddonManagerImpl.notifyAdMetadata$lambda$26(this.adMetadataMap, (Addon) obj);
            case 1:
                return AddonManagerImpl.notifyAdBreakMetadata$lambda$27(this.adMetadataMap, (Addon) obj);
            case 2:
                return AddonManagerImpl.notifyCompanionMetadata$lambda$28(this.adMetadataMap, (Addon) obj);
            default:
                return AddonManagerImpl.notifyCompanionBreakMetadata$lambda$29(this.adMetadataMap, (Addon) obj);
        }
    }
}
