/*
 * Immutable event recording a timeline change at a HelioEventTime with an int reason code; equals
 * needs a non-null eventTime and compares it with HelioEventTime.equals before the reason.
 */
package app.analytics;

public final class TimelineChangedEvent extends AnalyticsEvent {
    public final HelioEventTime eventTime;
    public final int reason;

    public TimelineChangedEvent(HelioEventTime eventTime, int reason) {
        this.eventTime = eventTime;
        this.reason = reason;
    }

    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof TimelineChangedEvent)) {
            return false;
        }
        TimelineChangedEvent timelineChangedEvent = (TimelineChangedEvent) object;
        if (!this.eventTime.equals(timelineChangedEvent.eventTime)) {
            return false;
        }
        if (this.reason != timelineChangedEvent.reason) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        // Hashes the value from eventTime.getEventTime() rather than eventTime itself, times 31,
        // plus the reason; a time hash of 10 with reason 2 gives 312.
        return (this.eventTime.getEventTime().hashCode() * 31) + this.reason;
    }

    public final String toString() {
        return "TimelineChangedEvent(eventTime=" + this.eventTime + ", reason=" + this.reason + ')';
    }
}
