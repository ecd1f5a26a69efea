/*
 * Pairs two long values with two ad objects and, on invoke, passes them with an
 * AddonMetadataAdapter and an untyped second value to AddonMetadataMediator. The objects are
 * stored as Object and cast only at call time. Variant 0 reads them as AdData and AdBreakData for
 * dispatchAdWithTimes. Any other variant reads them as CompanionAdData and CompanionAdBreakData
 * for dispatchCompanionAdWithTimes.
 */
package com.sky.core.player.sdk.addon.metadata;

import com.sky.core.player.addon.common.ads.AdBreakData;
import com.sky.core.player.addon.common.ads.AdData;
import com.sky.core.player.addon.common.ads.CompanionAdBreakData;
import com.sky.core.player.addon.common.ads.CompanionAdData;

import kotlin.jvm.functions.Function2;

public final class AdPairCallback implements Function2 {
    // 0: regular ad and break; otherwise companion ad and break.
    public final int variant;
    public final long long1;
    public final long long2;
    /**
     * Typed as Object so one class serves both ad kinds; objects that do not match the variant
     * fail only when invoke runs.
     */
    public final Object object1;
    public final Object object2;

    public AdPairCallback(long long1, long long2, Object object1, Object object2, int variant) {
        this.variant = variant;
        this.long1 = long1;
        this.long2 = long2;
        this.object1 = object1;
        this.object2 = object2;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        switch (this.variant) {
            case 0:
                return AddonMetadataMediator.dispatchAdWithTimes(this.long1, this.long2, (AdData) this.object1, (AdBreakData) this.object2, (AddonMetadataAdapter) first, second);
            default:
                return AddonMetadataMediator.dispatchCompanionAdWithTimes(this.long1, this.long2, (CompanionAdData) this.object1, (CompanionAdBreakData) this.object2, (AddonMetadataAdapter) first, second);
        }
    }
}
