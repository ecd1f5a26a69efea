/*
 * Captures one PlaybackError and, when invoked with an AddonMetadataAdapter and an untyped second
 * value, reports it through AddonMetadataMediator by variant: dispatchPlaybackError for 0,
 * forwardPlaybackError for 1, deliverPlaybackError otherwise.
 */
package com.sky.core.player.sdk.addon.metadata;

import kotlin.jvm.functions.Function2;

import playback.PlaybackError;

public final class ProviderMetadataCallback implements Function2 {
    // Selects which adapter notification this instance runs.
    public final int variant;
    public final PlaybackError playbackError;

    public ProviderMetadataCallback(PlaybackError playbackError, int variant) {
        this.variant = variant;
        this.playbackError = playbackError;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        switch (this.variant) {
            case 0:
                return AddonMetadataMediator.dispatchPlaybackError(this.playbackError, (AddonMetadataAdapter) first, second);
            case 1:
                return AddonMetadataMediator.forwardPlaybackError(this.playbackError, (AddonMetadataAdapter) first, second);
            // Variant 2 and any value outside 0 and 1 reach this call; the second argument stays
            // uncast.
            default:
                return AddonMetadataMediator.deliverPlaybackError(this.playbackError, (AddonMetadataAdapter) first, second);
        }
    }
}
