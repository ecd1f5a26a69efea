/*
 * Immutable event wrapping a PlaybackState load status; equality uses reference identity on that
 * status while hashing delegates to its hashCode.
 */
package app.analytics;

import app.analytics.PlaybackState;

public final class VideoLoadStatusEvent extends AnalyticsEvent {
    public final PlaybackState loadStatus;

    public VideoLoadStatusEvent(PlaybackState loadStatus) {
        this.loadStatus = loadStatus;
    }

    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof VideoLoadStatusEvent)) {
            return false;
        }
        // Compares by reference, so two events match only when they hold the very same PlaybackState
        // instance.
        return this.loadStatus == ((VideoLoadStatusEvent) object).loadStatus;
    }

    public final int hashCode() {
        // loadStatus must be non-null here, otherwise this throws a NullPointerException.
        return this.loadStatus.hashCode();
    }

    public final String toString() {
        // Printed under the label VideoLoadStatusChangedEvent, not the class name.
        return "VideoLoadStatusChangedEvent(loadStatus=" + this.loadStatus + ")";
    }
}
