/*
 * Immutable value holding one long offset, compared and hashed by that offset.
 */
package app.diagnostics;

import app.support.AppSupport;

public final class LiveOffsetPayload extends AppSupport {

    public final long offset;

    public LiveOffsetPayload(long offset) {
        this.offset = offset;
    }

    public final boolean equals(Object obj) {
        long thisOffset;
        long otherOffset;
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LiveOffsetPayload)) {
            return false;
        }
        thisOffset = this.offset;
        otherOffset = ((LiveOffsetPayload) obj).offset;
        return thisOffset == otherOffset;
    }

    public final int hashCode() {
        long offset = this.offset;
        // Folds high half XOR low half into an int: offset -1 has both halves all ones, so it
        // hashes to 0, as does offset 0.
        return (int) (offset ^ (offset >>> 32));
    }

    public final String toString() {
        return "LiveOffsetPayload(offset=" + this.offset + ")";
    }
}
