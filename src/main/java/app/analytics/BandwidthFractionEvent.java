/*
 * Immutable event carrying a single float bandwidth fraction, compared and hashed by the float's
 * bits.
 */
package app.analytics;

public final class BandwidthFractionEvent extends AnalyticsEvent {
    public final float bandwidthFraction;

    public BandwidthFractionEvent(float bandwidthFraction) {
        this.bandwidthFraction = bandwidthFraction;
    }

    /**
     * Float.compare treats NaN as equal to NaN and 0.0f as different from -0.0f, unlike ==, which
     * keeps equals consistent with floatToIntBits in hashCode.
     */
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof BandwidthFractionEvent)) {
            return false;
        }
        return Float.compare(this.bandwidthFraction, ((BandwidthFractionEvent) object).bandwidthFraction) == 0;
    }

    public final int hashCode() {
        return Float.floatToIntBits(this.bandwidthFraction);
    }

    public final String toString() {
        return "BandwidthFractionEvent(bandwidthFraction=" + this.bandwidthFraction + ")";
    }
}
