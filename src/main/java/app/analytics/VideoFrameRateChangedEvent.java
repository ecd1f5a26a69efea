/*
 * Immutable event carrying a new video frame rate as a float, compared with Float.compare and
 * hashed by floatToIntBits.
 */
package app.analytics;

public final class VideoFrameRateChangedEvent extends AnalyticsEvent {
    public final float framesPerSecond;

    public VideoFrameRateChangedEvent(float framesPerSecond) {
        this.framesPerSecond = framesPerSecond;
    }

    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof VideoFrameRateChangedEvent)) {
            return false;
        }
        return Float.compare(this.framesPerSecond, ((VideoFrameRateChangedEvent) object).framesPerSecond) == 0;
    }

    public final int hashCode() {
        return Float.floatToIntBits(this.framesPerSecond);
    }

    /**
     * The printed label is VideoFramesPerSecondChangedEvent with field fps, so log searches must
     * use that text rather than the class name.
     */
    public final String toString() {
        return "VideoFramesPerSecondChangedEvent(fps=" + this.framesPerSecond + ")";
    }
}
