/*
 * Forwards a stored PlaybackError and the Addon passed to invoke() to one of three
 * AddonManagerImpl reporting handlers, chosen by classId.
 */
package com.sky.core.player.sdk.addon;

import com.sky.core.player.addon.common.Addon;

import player.error.PlaybackError;

public final class AddonErrorReportCallback implements kotlin.jvm.functions.Function1 {
    // Selects which callback invoke() runs.
    public final int classId;
    public final PlaybackError cause;

    public AddonErrorReportCallback(PlaybackError playbackError, int classId) {
        this.classId = classId;
        this.cause = playbackError;
    }

    @Override
    public final Object invoke(Object obj) {
        // 0 reports non-fatal, 1 reports fatal, and any other value reports fatal without
        // metadata. The argument is cast to Addon, so any other type throws ClassCastException.
        switch (this.classId) {
            case 0:
                return AddonManagerImpl.reportNonFatalPlaybackError(this.cause, (Addon) obj);
            case 1:
                return AddonManagerImpl.reportFatalPlaybackError(this.cause, (Addon) obj);
            default:
                return AddonManagerImpl.reportFatalPlaybackErrorWithoutMetadata(this.cause, (Addon) obj);
        }
    }
}
