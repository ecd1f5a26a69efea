/*
 * Captures one NonLinearAdData and, when invoked with an AddonMetadataAdapter and an untyped
 * second value, sends it through AddonMetadataMediator by variant: dispatchNonLinearAd for 0,
 * forwardNonLinearAd for 1, deliverNonLinearAd otherwise.
 */
package com.sky.core.player.sdk.addon.metadata;

import com.sky.core.player.addon.common.ads.NonLinearAdData;

import kotlin.jvm.functions.Function2;

public final class NonLinearAdCallback implements Function2 {
    // Selects which adapter notification this instance runs.
    public final int variant;
    public final NonLinearAdData nonLinearAdData;

    public NonLinearAdCallback(NonLinearAdData nonLinearAdData, int variant) {
        this.variant = variant;
        this.nonLinearAdData = nonLinearAdData;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        switch (this.variant) {
            case 0:
                return AddonMetadataMediator.dispatchNonLinearAd(this.nonLinearAdData, (AddonMetadataAdapter) first, second);
            case 1:
                return AddonMetadataMediator.forwardNonLinearAd(this.nonLinearAdData, (AddonMetadataAdapter) first, second);
            // Variant 2 and every value outside 0 and 1 select deliverNonLinearAd.
            default:
                return AddonMetadataMediator.deliverNonLinearAd(this.nonLinearAdData, (AddonMetadataAdapter) first, second);
        }
    }
}
