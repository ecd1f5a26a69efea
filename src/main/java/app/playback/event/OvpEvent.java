/*
 * Wraps one ServiceRequest as a Milestone and stores it in a public field that decides equality,
 * hash and the printed form.
 */
package app.playback.event;

public final class OvpEvent extends Milestone {
    public final ServiceRequest ovpRequest;

    public OvpEvent(ServiceRequest serviceRequest) {
        super(serviceRequest);
        this.ovpRequest = serviceRequest;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Matches only another OvpEvent holding the same ServiceRequest reference.
        return (obj instanceof OvpEvent) && this.ovpRequest == ((OvpEvent) obj).ovpRequest;
    }

    @Override
    public final int hashCode() {
        // Throws NullPointerException if the request is null.
        return this.ovpRequest.hashCode();
    }

    @Override
    public final String toString() {
        return "OVP(ovpRequest=" + this.ovpRequest + ")";
    }
}
