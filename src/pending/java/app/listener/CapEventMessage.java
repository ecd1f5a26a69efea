/*
 * Builds a video-quality-cap log message only when invoked, with kind choosing the wording for the
 * wrapped event.
 */
package app.listener;

import com.sky.core.player.addon.common.VideoQualityCapEvent;

import functions.Factory;

public final class CapEventMessage implements Factory {

    public final int kind;
    public final VideoQualityCapEvent event;

    public CapEventMessage(VideoQualityCapEvent videoQualityCapEvent, int i) {
        this.kind = i;
        this.event = videoQualityCapEvent;
    }

    @Override
    public Object invoke() {
        switch (this.kind) {
            case 0:
                return "Video quality cap requested: " + this.event;
            case 1:
                return "Bitrate cap applied: " + this.event;
            // Any kind other than 0 or 1 falls here, so kind 7 also reads as a resolution cap.
            default:
                return "Resolution cap applied: " + this.event;
        }
    }
}
