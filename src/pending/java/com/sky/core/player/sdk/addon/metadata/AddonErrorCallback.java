/*
 * Holds one AddonError and, when called with an AddonMetadataAdapter and a second untyped value,
 * reports it through AddonMetadataMediator: dispatchAddonError for variant 0, forwardAddonError
 * for every other variant.
 */
package com.sky.core.player.sdk.addon.metadata;

import com.sky.core.player.addon.common.error.AddonError;

import kotlin.jvm.functions.Function2;

public final class AddonErrorCallback implements Function2 {
    // Selects which adapter notification this instance runs.
    public final int variant;
    public final AddonError error;

    public AddonErrorCallback(AddonError addonError, int variant) {
        this.variant = variant;
        this.error = addonError;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        switch (this.variant) {
            case 0:
                // The adapter is cast from first; the second argument is passed on uncast.
                return AddonMetadataMediator.dispatchAddonError(this.error, (AddonMetadataAdapter) first, second);
            default:
                return AddonMetadataMediator.forwardAddonError(this.error, (AddonMetadataAdapter) first, second);
        }
    }
}
