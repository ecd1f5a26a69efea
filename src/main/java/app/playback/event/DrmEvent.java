/*
 * Wraps one ServiceRequest as a Milestone and stores it in a public field that decides equality,
 * hash and the printed form.
 */
package app.playback.event;

public final class DrmEvent extends Milestone {
    public final ServiceRequest drmStatus;

    public DrmEvent(ServiceRequest serviceRequest) {
        super(serviceRequest);
        this.drmStatus = serviceRequest;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Matches only another DrmEvent holding the same ServiceRequest reference.
        return (obj instanceof DrmEvent) && this.drmStatus == ((DrmEvent) obj).drmStatus;
    }

    @Override
    public final int hashCode() {
        // A null ServiceRequest would make this throw NullPointerException.
        return this.drmStatus.hashCode();
    }

    @Override
    public final String toString() {
        return "DRM(drmStatus=" + this.drmStatus + ")";
    }
}
