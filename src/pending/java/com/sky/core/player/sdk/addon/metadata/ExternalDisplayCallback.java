/*
 * Holds one ExternalDisplayType and, when invoked with an AddonMetadataAdapter and an untyped
 * second value, reports it through AddonMetadataMediator, using dispatchExternalDisplayType for
 * variant 0 and forwardExternalDisplayType otherwise.
 */
package com.sky.core.player.sdk.addon.metadata;

import com.sky.core.player.addon.common.playout.ExternalDisplayType;

import kotlin.jvm.functions.Function2;

public final class ExternalDisplayCallback implements Function2 {
    // Selects which adapter notification this instance runs.
    public final int variant;
    public final ExternalDisplayType displayType;

    public ExternalDisplayCallback(ExternalDisplayType externalDisplayType, int variant) {
        this.variant = variant;
        this.displayType = externalDisplayType;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        switch (this.variant) {
            case 0:
                return AddonMetadataMediator.dispatchExternalDisplayType(this.displayType, (AddonMetadataAdapter) first, second);
            // Every variant other than 0 selects this call; the second argument is not cast.
            default:
                return AddonMetadataMediator.forwardExternalDisplayType(this.displayType, (AddonMetadataAdapter) first, second);
        }
    }
}
