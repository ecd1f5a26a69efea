/*
 * Captures one int and, when invoked with an AddonMetadataAdapter and an untyped second value,
 * passes it to dispatchInt for variant 0 or forwardInt for any other variant.
 */
package com.sky.core.player.sdk.addon.metadata;

import kotlin.jvm.functions.Function2;

public final class IntMetadataCallback implements Function2 {
    // Selects which adapter notification this instance runs.
    public final int variant;
    public final int intValue;

    /**
     * Here the value comes before variant, the reverse of FloatMetadataCallback.
     */
    public IntMetadataCallback(int intValue, int variant) {
        this.variant = variant;
        this.intValue = intValue;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        switch (this.variant) {
            case 0:
                return AddonMetadataMediator.dispatchInt(this.intValue, (AddonMetadataAdapter) first, second);
            default:
                return AddonMetadataMediator.forwardInt(this.intValue, (AddonMetadataAdapter) first, second);
        }
    }
}
