/*
 * Captures one CompanionAdBreakData and, when invoked with an AddonMetadataAdapter and an untyped
 * second value, sends it through AddonMetadataMediator by variant: dispatchCompanionAdBreak for 0,
 * forwardCompanionAdBreak for 1, deliverCompanionAdBreak otherwise, returning that method's
 * result.
 */
package com.sky.core.player.sdk.addon.metadata;

import com.sky.core.player.addon.common.ads.CompanionAdBreakData;

import kotlin.jvm.functions.Function2;

public final class CompanionAdBreakCallback implements Function2 {
    // Selects which adapter notification this instance runs.
    public final int variant;
    public final CompanionAdBreakData companionAdBreakData;

    public CompanionAdBreakCallback(CompanionAdBreakData companionAdBreakData, int variant) {
        this.variant = variant;
        this.companionAdBreakData = companionAdBreakData;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        switch (this.variant) {
            case 0:
                return AddonMetadataMediator.dispatchCompanionAdBreak(this.companionAdBreakData, (AddonMetadataAdapter) first, second);
            case 1:
                return AddonMetadataMediator.forwardCompanionAdBreak(this.companionAdBreakData, (AddonMetadataAdapter) first, second);
            // Variant 2 and all values outside 0 and 1, negatives included, end up here.
            default:
                return AddonMetadataMediator.deliverCompanionAdBreak(this.companionAdBreakData, (AddonMetadataAdapter) first, second);
        }
    }
}
