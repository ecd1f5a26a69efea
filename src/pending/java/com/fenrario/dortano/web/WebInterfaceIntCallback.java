/*
 * Defers an int-valued update for one of three targets, chosen by classId: a WebInterface subtitle
 * offset, a TrackInfoView update or a VideoInfoView timer.
 */
package com.fenrario.dortano.web;

import com.sky.core.player.sdk.debug.view.TrackInfoView;
import com.sky.core.player.sdk.debug.view.VideoInfoView;

public final class WebInterfaceIntCallback implements p6.a_2 {
    // Selects which callback invoke() runs.
    public final int classId;
    public final int timeS;
    /**
     * Its runtime type must match classId: WebInterface for 0, TrackInfoView for 1 and
     * VideoInfoView otherwise. A mismatch makes invoke() throw ClassCastException.
     */
    public final Object target;

    public WebInterfaceIntCallback(Object obj, int i, int i2) {
        this.classId = i2;
        this.target = obj;
        this.timeS = i;
    }

    @Override
    public final Object invoke() {
        switch (this.classId) {
            case 0:
                return WebInterface.setSubtitleOffset$lambda$36((WebInterface) this.target, this.timeS);
            case 1:
                return TrackInfoView.trackInfoUpdate$lambda$0((TrackInfoView) this.target, this.timeS);
            default:
                return VideoInfoView.timer$lambda$2((VideoInfoView) this.target, this.timeS);
        }
    }
}
