/*
 * Immutable value holding one dropped-frame count, compared and hashed by that count and printed
 * through Hashing.appendIntThen.
 */
package app.diagnostics;

import app.support.AppSupport;
import format.Hashing;

public final class DroppedFramesPayload extends AppSupport {

    public final int droppedFrames;

    public DroppedFramesPayload(int droppedFrames) {
        this.droppedFrames = droppedFrames;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return (obj instanceof DroppedFramesPayload) && this.droppedFrames == ((DroppedFramesPayload) obj).droppedFrames;
    }

    public final int hashCode() {
        // The count itself is the hash, so a payload with 12 frames hashes to 12 and equal counts
        // give equal hashes as equals requires.
        return this.droppedFrames;
    }

    public final String toString() {
        return Hashing.appendIntThen(new StringBuilder("DroppedFramesPayload(droppedFrames="), this.droppedFrames, ")");
    }
}
