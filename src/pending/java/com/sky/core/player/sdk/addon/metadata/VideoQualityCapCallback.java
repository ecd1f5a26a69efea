/*
 * Holds one VideoQualityCapEvent and, when invoked with an AddonMetadataAdapter and an untyped
 * second value, passes it to dispatchVideoQualityCap for variant 0 or forwardVideoQualityCap for
 * any other variant.
 */
package com.sky.core.player.sdk.addon.metadata;

import com.sky.core.player.addon.common.VideoQualityCapEvent;

import kotlin.jvm.functions.Function2;

public final class VideoQualityCapCallback implements Function2 {
    // Selects which adapter notification this instance runs.
    public final int variant;
    public final VideoQualityCapEvent eventData;

    public VideoQualityCapCallback(VideoQualityCapEvent videoQualityCapEvent, int variant) {
        this.variant = variant;
        this.eventData = videoQualityCapEvent;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        switch (this.variant) {
            case 0:
                return AddonMetadataMediator.dispatchVideoQualityCap(this.eventData, (AddonMetadataAdapter) first, second);
            // Every variant but 0 selects this call; first must be an AddonMetadataAdapter or the
            // cast throws.
            default:
                return AddonMetadataMediator.forwardVideoQualityCap(this.eventData, (AddonMetadataAdapter) first, second);
        }
    }
}
