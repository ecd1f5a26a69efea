/*
 * Immutable event carrying a float volume, equal to another only when Float.compare finds the two
 * identical, and hashed by the float's raw bits so equal events share a hash.
 */
package app.analytics;

public final class VolumeChangedEvent extends AnalyticsEvent {
    public final float volume;

    public VolumeChangedEvent(float volume) {
        this.volume = volume;
    }

    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof VolumeChangedEvent)) {
            return false;
        }
        return Float.compare(this.volume, ((VolumeChangedEvent) object).volume) == 0;
    }

    public final int hashCode() {
        return Float.floatToIntBits(this.volume);
    }

    public final String toString() {
        return "VolumeChangedEvent(volume=" + this.volume + ")";
    }
}
