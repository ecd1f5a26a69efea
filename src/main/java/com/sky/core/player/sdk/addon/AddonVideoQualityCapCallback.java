/*
 * Forwards a stored VideoQualityCapEvent and the Addon passed to invoke() to AddonManagerImpl, as
 * either a requested cap or an applied cap depending on classId.
 */
package com.sky.core.player.sdk.addon;

import com.sky.core.player.addon.common.Addon;
import com.sky.core.player.addon.common.VideoQualityCapEvent;

public final class AddonVideoQualityCapCallback implements kotlin.jvm.functions.Function1 {
    // Selects which callback invoke() runs.
    public final int classId;
    public final VideoQualityCapEvent videoQualityCapChangeEvent;

    public AddonVideoQualityCapCallback(VideoQualityCapEvent videoQualityCapEvent, int classId) {
        this.classId = classId;
        this.videoQualityCapChangeEvent = videoQualityCapEvent;
    }

    @Override
    public final Object invoke(Object obj) {
        // Only 0 selects notifyVideoQualityCapRequested. 1 and every other value, negative ones
        // included, go to notifyVideoQualityCapApplied.
        switch (this.classId) {
            case 0:
                return AddonManagerImpl.notifyVideoQualityCapRequested(this.videoQualityCapChangeEvent, (Addon) obj);
            default:
                return AddonManagerImpl.notifyVideoQualityCapApplied(this.videoQualityCapChangeEvent, (Addon) obj);
        }
    }
}
