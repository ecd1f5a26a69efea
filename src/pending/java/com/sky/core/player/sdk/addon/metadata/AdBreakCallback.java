/*
 * Delivers one captured AdBreakData to an AddonMetadataAdapter: invoke takes the adapter as its
 * first argument plus an untyped second one, then by variant calls dispatchAdBreak, forwardAdBreak
 * or deliverAdBreak on AddonMetadataMediator and returns that result.
 */
package com.sky.core.player.sdk.addon.metadata;

import com.sky.core.player.addon.common.ads.AdBreakData;

import kotlin.jvm.functions.Function2;

public final class AdBreakCallback implements Function2 {
    // Selects which adapter notification this instance runs.
    public final int variant;
    public final AdBreakData adBreakData;

    public AdBreakCallback(AdBreakData adBreakData, int variant) {
        this.variant = variant;
        this.adBreakData = adBreakData;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        switch (this.variant) {
            case 0:
                return AddonMetadataMediator.dispatchAdBreak(this.adBreakData, (AddonMetadataAdapter) first, second);
            case 1:
                return AddonMetadataMediator.forwardAdBreak(this.adBreakData, (AddonMetadataAdapter) first, second);
            // Variant 2 and every value outside 0 and 1 choose deliverAdBreak.
            default:
                return AddonMetadataMediator.deliverAdBreak(this.adBreakData, (AddonMetadataAdapter) first, second);
        }
    }
}
