/*
 * Wraps one LoadingType as a Milestone and keeps it in a public field; equals, hashCode and
 * toString depend on that field alone.
 */
package app.playback.event;

public final class InitialBufferEvent extends Milestone {
    public final LoadingType bufferLoadingType;

    public InitialBufferEvent(LoadingType loadingType) {
        super(loadingType);
        this.bufferLoadingType = loadingType;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Needs the identical LoadingType reference (==) in another InitialBufferEvent; null gives
        // false.
        return (obj instanceof InitialBufferEvent) && this.bufferLoadingType == ((InitialBufferEvent) obj).bufferLoadingType;
    }

    @Override
    public final int hashCode() {
        // Throws NullPointerException if the stored type is null.
        return this.bufferLoadingType.hashCode();
    }

    @Override
    public final String toString() {
        return "InitialBuffer(bufferLoadingType=" + this.bufferLoadingType + ")";
    }
}
