/*
 * Turns a stored Tracking into a one-argument function that pairs it with the Tracking passed to
 * invoke and hands both to a MediaTailorMainAssetAdRepositoryImpl method: checkTracking for
 * variant 0, compareTracking otherwise.
 */
package com.sky.core.player.sdk.addon.mediaTailor.analytics;

import com.sky.core.player.addon.common.metadata.Tracking;

import kotlin.jvm.functions.Function1;

public final class MediaTailorTrackingAdapter implements Function1 {
    // Selects which body this instance runs.
    public final int variant;
    public final Tracking tracking;

    public MediaTailorTrackingAdapter(Tracking tracking, int variant) {
        this.variant = variant;
        this.tracking = tracking;
    }

    @Override
    public final Object invoke(Object argument) {
        switch (this.variant) {
            case 0:
                // The stored value always goes first and the incoming one second; an argument that
                // is not a Tracking throws ClassCastException.
                return MediaTailorMainAssetAdRepositoryImpl.checkTracking(this.tracking, (Tracking) argument);
            default:
                return MediaTailorMainAssetAdRepositoryImpl.compareTracking(this.tracking, (Tracking) argument);
        }
    }
}
