/*
 * Wraps a precursor session state as a precursor response with equality and hashing based on that
 * state.
 */
package prefetch;

public final class PrecursorSessionStateUpdate extends PrecursorResponse {
    public final q5.w_2 state;

    public PrecursorSessionStateUpdate(q5.w_2 state) {
        this.state = state;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PrecursorSessionStateUpdate)) {
            return false;
        }
        // States are compared by reference, so two updates are equal only when they hold the very
        // same state object.
        return this.state == ((PrecursorSessionStateUpdate) obj).state;
    }

    public int hashCode() {
        // Identical states share a hash, which keeps this consistent with reference equality.
        return this.state.hashCode();
    }

    public String toString() {
        StringBuilder sb = new StringBuilder("PrecursorSessionStateUpdate(state=");
        sb.append(this.state);
        sb.append(")");
        return sb.toString();
    }
}
