/*
 * Immutable event recording a video resize at a HelioEventTime: width, height and the pixel
 * width-to-height ratio. equals checks eventTime, width, height and then the ratio via
 * Float.compare, stopping at the first mismatch.
 */
package app.analytics;

public final class VideoSizeChangedEvent extends AnalyticsEvent {
    public final HelioEventTime eventTime;
    public final int width;
    public final int height;
    public final float pixelWidthHeightRatio;

    public VideoSizeChangedEvent(HelioEventTime eventTime, int width, int height, float pixelWidthHeightRatio) {
        this.eventTime = eventTime;
        this.width = width;
        this.height = height;
        this.pixelWidthHeightRatio = pixelWidthHeightRatio;
    }

    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof VideoSizeChangedEvent)) {
            return false;
        }
        VideoSizeChangedEvent videoSizeChangedEvent = (VideoSizeChangedEvent) object;
        if (!this.eventTime.equals(videoSizeChangedEvent.eventTime)) {
            return false;
        }
        if (this.width != videoSizeChangedEvent.width) {
            return false;
        }
        if (this.height != videoSizeChangedEvent.height) {
            return false;
        }
        if (Float.compare(this.pixelWidthHeightRatio, videoSizeChangedEvent.pixelWidthHeightRatio) != 0) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        // Adds the ratio's float bits to the combined hash of getEventTime(), width and height
        // multiplied by 961, which is 31 squared. Example: time hash 1, width 2, height 3 gives
        // ((1*31+2)*31+3)*961 = 985986 plus the ratio bits.
        return Float.floatToIntBits(this.pixelWidthHeightRatio) + ((((this.eventTime.getEventTime().hashCode() * 31) + this.width) * 31) + this.height) * 961;
    }

    public final String toString() {
        // The unappliedRotationDegrees=0 entry is fixed text with no backing field.
        return "VideoSizeChangedEvent(eventTime=" + this.eventTime + ", width=" + this.width + ", height=" + this.height + ", unappliedRotationDegrees=0, pixelWidthHeightRatio=" + this.pixelWidthHeightRatio + ")";
    }
}
