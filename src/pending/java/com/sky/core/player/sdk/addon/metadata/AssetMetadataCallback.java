/*
 * Holds one AssetMetadata and, when invoked with an AddonMetadataAdapter and an untyped second
 * value, passes all three to AddonMetadataMediator, using dispatchAssetMetadata for variant 0.
 */
package com.sky.core.player.sdk.addon.metadata;

import com.sky.core.player.addon.common.metadata.AssetMetadata;

import kotlin.jvm.functions.Function2;

public final class AssetMetadataCallback implements Function2 {
    // Selects which adapter notification this instance runs.
    public final int variant;
    public final AssetMetadata assetMetadata;

    public AssetMetadataCallback(AssetMetadata assetMetadata, int variant) {
        this.variant = variant;
        this.assetMetadata = assetMetadata;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        switch (this.variant) {
            case 0:
                return AddonMetadataMediator.dispatchAssetMetadata(this.assetMetadata, (AddonMetadataAdapter) first, second);
            // Any variant but 0 runs forwardAssetMetadata, so an instance has only two possible
            // bodies.
            default:
                return AddonMetadataMediator.forwardAssetMetadata(this.assetMetadata, (AddonMetadataAdapter) first, second);
        }
    }
}
