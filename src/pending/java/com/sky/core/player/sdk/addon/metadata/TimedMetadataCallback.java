/*
 * Captures a long and, with an AddonMetadataAdapter and an untyped second value, sends it through
 * one of five AddonMetadataMediator methods chosen by the variant: dispatchLong, forwardLong,
 * deliverLong, relayLong or reportLong.
 */
package com.sky.core.player.sdk.addon.metadata;

import kotlin.jvm.functions.Function2;

public final class TimedMetadataCallback implements Function2 {
    // Selects which adapter notification this instance runs.
    public final int variant;
    public final long value;

    /**
     * The variant is the first parameter and the long the second, as in FloatMetadataCallback.
     */
    public TimedMetadataCallback(int variant, long value) {
        this.variant = variant;
        this.value = value;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        switch (this.variant) {
            case 0:
                return AddonMetadataMediator.dispatchLong(this.value, (AddonMetadataAdapter) first, second);
            case 1:
                return AddonMetadataMediator.forwardLong(this.value, (AddonMetadataAdapter) first, second);
            case 2:
                return AddonMetadataMediator.deliverLong(this.value, (AddonMetadataAdapter) first, second);
            case 3:
                return AddonMetadataMediator.relayLong(this.value, (AddonMetadataAdapter) first, second);
            // Variant 4 and all values outside 0 to 3 report here.
            default:
                return AddonMetadataMediator.reportLong(this.value, (AddonMetadataAdapter) first, second);
        }
    }
}
