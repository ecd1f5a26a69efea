/*
 * Captures one List and, when invoked with an AddonMetadataAdapter and an untyped second value,
 * passes it to dispatchList for variant 0 or forwardList for any other variant.
 */
package com.sky.core.player.sdk.addon.metadata;

import java.util.List;

import kotlin.jvm.functions.Function2;

public final class ListMetadataCallback implements Function2 {
    // Selects which adapter notification this instance runs.
    public final int variant;
    public final List list;

    /**
     * The variant comes first, then the list, which is stored as the same reference the caller
     * gave.
     */
    public ListMetadataCallback(int variant, List list) {
        this.variant = variant;
        this.list = list;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        switch (this.variant) {
            case 0:
                return AddonMetadataMediator.dispatchList(this.list, (AddonMetadataAdapter) first, second);
            default:
                return AddonMetadataMediator.forwardList(this.list, (AddonMetadataAdapter) first, second);
        }
    }
}
