/*
 * Wraps one MonitoringEventType as a Milestone, passing it to the Milestone constructor and
 * keeping it in a public field that alone decides equality, hashing and the printed form.
 */
package app.playback.event;

public final class MonitoringEvent extends Milestone {
    public final MonitoringEventType monitoringEventType;

    public MonitoringEvent(MonitoringEventType monitoringEventType) {
        super(monitoringEventType);
        this.monitoringEventType = monitoringEventType;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Equal only to another MonitoringEvent with the same type reference (==).
        return (obj instanceof MonitoringEvent) && this.monitoringEventType == ((MonitoringEvent) obj).monitoringEventType;
    }

    @Override
    public final int hashCode() {
        // Delegates to the type, so a null type throws NullPointerException.
        return this.monitoringEventType.hashCode();
    }

    @Override
    public final String toString() {
        return "Monitoring(monitoringEventType=" + this.monitoringEventType + ")";
    }
}
