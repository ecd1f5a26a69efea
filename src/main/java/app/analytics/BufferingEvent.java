/*
 * Immutable event recording a buffering change: whether the player is buffering, whether it should
 * play when ready, an int playback state and the HelioEventTime it happened at. equals calls
 * eventTime.equals directly, so eventTime must be non-null.
 */
package app.analytics;

public final class BufferingEvent extends AnalyticsEvent {
    public final boolean isBuffering;
    public final boolean playWhenReady;
    public final int playbackState;
    public final HelioEventTime eventTime;

    public BufferingEvent(boolean isBuffering, boolean playWhenReady, int playbackState, HelioEventTime eventTime) {
        this.isBuffering = isBuffering;
        this.playWhenReady = playWhenReady;
        this.playbackState = playbackState;
        this.eventTime = eventTime;
    }

    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof BufferingEvent)) {
            return false;
        }
        BufferingEvent bufferingEvent = (BufferingEvent) object;
        if (this.isBuffering != bufferingEvent.isBuffering) {
            return false;
        }
        if (this.playWhenReady != bufferingEvent.playWhenReady) {
            return false;
        }
        if (this.playbackState != bufferingEvent.playbackState) {
            return false;
        }
        if (!this.eventTime.equals(bufferingEvent.eventTime)) {
            return false;
        }
        return true;
    }

    /**
     * Booleans map to 1231 for true and 1237 for false, as Boolean.hashCode does, and are combined
     * with the state using 31; the hash of eventTime.getEventTime() is added last. Example: true,
     * false, state 3 gives ((1231*31+1237)*31+3)*31 = 37861571 plus that hash.
     */
    public final int hashCode() {
        return this.eventTime.getEventTime().hashCode() + ((((((this.isBuffering ? 1231 : 1237) * 31) + (this.playWhenReady ? 1231 : 1237)) * 31) + this.playbackState) * 31);
    }

    public final String toString() {
        return "BufferingEvent(isBuffering=" + this.isBuffering + ", playWhenReady=" + this.playWhenReady + ", playbackState=" + this.playbackState + ", eventTime=" + this.eventTime + ')';
    }
}
