/*
 * Immutable event carrying a new surface width and height as ints, compared and hashed by both
 * values.
 */
package app.analytics;

public final class SurfaceSizeChangedEvent extends AnalyticsEvent {
    public final int width;
    public final int height;

    public SurfaceSizeChangedEvent(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof SurfaceSizeChangedEvent)) {
            return false;
        }
        SurfaceSizeChangedEvent surfaceSizeChangedEvent = (SurfaceSizeChangedEvent) object;
        if (this.width != surfaceSizeChangedEvent.width) {
            return false;
        }
        if (this.height != surfaceSizeChangedEvent.height) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        // Example: 1920 by 1080 hashes to 1920*31+1080 = 60600; distinct sizes can collide, as 0
        // by 31 and 1 by 0 both give 31.
        return (this.width * 31) + this.height;
    }

    public final String toString() {
        return "SurfaceSizeChangedEvent(width=" + this.width + ", height=" + this.height + ')';
    }
}
