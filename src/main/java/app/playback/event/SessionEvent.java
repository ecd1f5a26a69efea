/*
 * Wraps one SessionEventType as a Milestone and keeps it in a public field; equality, hash and
 * text depend on it alone.
 */
package app.playback.event;

public final class SessionEvent extends Milestone {
    public final SessionEventType sessionEventType;

    public SessionEvent(SessionEventType sessionEventType) {
        super(sessionEventType);
        this.sessionEventType = sessionEventType;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Needs another SessionEvent holding the same type reference (==).
        return (obj instanceof SessionEvent) && this.sessionEventType == ((SessionEvent) obj).sessionEventType;
    }

    @Override
    public final int hashCode() {
        // Throws NullPointerException if built with a null type.
        return this.sessionEventType.hashCode();
    }

    @Override
    public final String toString() {
        return "Session(sessionEventType=" + this.sessionEventType + ")";
    }
}
