/*
 * Captures one float and, when invoked with an AddonMetadataAdapter and an untyped second value,
 * passes it through dispatchFloat, forwardFloat or deliverFloat on AddonMetadataMediator, chosen
 * by variant.
 */
package com.sky.core.player.sdk.addon.metadata;

import kotlin.jvm.functions.Function2;

public final class FloatMetadataCallback implements Function2 {
    // Selects which adapter notification this instance runs.
    public final int variant;
    public final float floatValue;

    /**
     * Unlike most sibling callbacks, variant comes first here, so callers pass it before the
     * value.
     */
    public FloatMetadataCallback(int variant, float floatValue) {
        this.variant = variant;
        this.floatValue = floatValue;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        switch (this.variant) {
            case 0:
                return AddonMetadataMediator.dispatchFloat(this.floatValue, (AddonMetadataAdapter) first, second);
            case 1:
                return AddonMetadataMediator.forwardFloat(this.floatValue, (AddonMetadataAdapter) first, second);
            default:
                return AddonMetadataMediator.deliverFloat(this.floatValue, (AddonMetadataAdapter) first, second);
        }
    }
}
