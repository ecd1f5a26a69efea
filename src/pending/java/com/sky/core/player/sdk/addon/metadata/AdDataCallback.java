/*
 * Captures an AdData together with its AdBreakData. When invoked with an AddonMetadataAdapter and
 * an untyped second value, it passes all four to one of four AddonMetadataMediator methods picked
 * by the variant: dispatchAd, forwardAd, deliverAd or relayAd.
 */
package com.sky.core.player.sdk.addon.metadata;

import com.sky.core.player.addon.common.ads.AdBreakData;
import com.sky.core.player.addon.common.ads.AdData;

import kotlin.jvm.functions.Function2;

public final class AdDataCallback implements Function2 {
    // Selects which adapter notification this instance runs.
    public final int variant;
    public final AdData adData;
    public final AdBreakData adBreakData;

    public AdDataCallback(AdData adData, AdBreakData adBreakData, int variant) {
        this.variant = variant;
        this.adData = adData;
        this.adBreakData = adBreakData;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        switch (this.variant) {
            case 0:
                return AddonMetadataMediator.dispatchAd(this.adData, this.adBreakData, (AddonMetadataAdapter) first, second);
            case 1:
                return AddonMetadataMediator.forwardAd(this.adData, this.adBreakData, (AddonMetadataAdapter) first, second);
            case 2:
                return AddonMetadataMediator.deliverAd(this.adData, this.adBreakData, (AddonMetadataAdapter) first, second);
            // Variant 3 and any value outside 0 to 2 go to relayAd; the second argument is passed
            // on without a cast.
            default:
                return AddonMetadataMediator.relayAd(this.adData, this.adBreakData, (AddonMetadataAdapter) first, second);
        }
    }
}
