/*
 * Wraps one ServiceRequest as a Milestone and stores it in a public field that decides equality,
 * hash and the printed form.
 */
package app.playback.event;

public final class VacEvent extends Milestone {
    public final ServiceRequest vacRequest;

    public VacEvent(ServiceRequest serviceRequest) {
        super(serviceRequest);
        this.vacRequest = serviceRequest;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Matches only another VacEvent holding the same ServiceRequest reference.
        return (obj instanceof VacEvent) && this.vacRequest == ((VacEvent) obj).vacRequest;
    }

    @Override
    public final int hashCode() {
        // A null request would throw NullPointerException here.
        return this.vacRequest.hashCode();
    }

    @Override
    public final String toString() {
        return "VAM(vacRequest=" + this.vacRequest + ")";
    }
}
