/*
 * Captures a CompanionAdData with its CompanionAdBreakData. When invoked with an
 * AddonMetadataAdapter and an untyped second value, it passes ad, break, adapter and value, in
 * that order, to dispatchCompanionAd for variant 0 or to forwardCompanionAd for any other variant.
 */
package com.sky.core.player.sdk.addon.metadata;

import com.sky.core.player.addon.common.ads.CompanionAdBreakData;
import com.sky.core.player.addon.common.ads.CompanionAdData;

import kotlin.jvm.functions.Function2;

public final class CompanionAdCallback implements Function2 {
    // Selects which adapter notification this instance runs.
    public final int variant;
    public final CompanionAdData companionAdData;
    public final CompanionAdBreakData companionAdBreakData;

    public CompanionAdCallback(CompanionAdData companionAdData, CompanionAdBreakData companionAdBreakData, int variant) {
        this.variant = variant;
        this.companionAdData = companionAdData;
        this.companionAdBreakData = companionAdBreakData;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        switch (this.variant) {
            case 0:
                // The ad always precedes its break in the call, and first must be an
                // AddonMetadataAdapter or the cast throws ClassCastException.
                return AddonMetadataMediator.dispatchCompanionAd(this.companionAdData, this.companionAdBreakData, (AddonMetadataAdapter) first, second);
            default:
                return AddonMetadataMediator.forwardCompanionAd(this.companionAdData, this.companionAdBreakData, (AddonMetadataAdapter) first, second);
        }
    }
}
