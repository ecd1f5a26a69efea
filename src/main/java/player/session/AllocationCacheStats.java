/*
 * Mutable holder for three long counters, with value-based equals, hashCode and toString over all
 * three fields.
 */
package player.session;

public final class AllocationCacheStats {
    public long bytes = 0;
    public long count = 0;
    public long mbps = 0;

    /**
     * Equal only when the other object is an AllocationCacheStats with the same bytes, count and
     * mbps; the fields are public and mutable, so a hash taken earlier goes stale after they
     * change.
     */
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AllocationCacheStats)) {
            return false;
        }
        AllocationCacheStats allocationCacheStats = (AllocationCacheStats) obj;
        if (this.bytes != allocationCacheStats.bytes) {
            return false;
        }
        if (this.count != allocationCacheStats.count) {
            return false;
        }
        if (this.mbps != allocationCacheStats.mbps) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        long bytes = this.bytes;
        long count = this.count;
        long mbps = this.mbps;
        // Folds each long to an int as (int)(v ^ v>>>32), then combines them with factor 31; e.g.
        // bytes=1, count=0, mbps=0 gives (1*31+0)*31+0 = 961.
        return (((((int) (bytes ^ (bytes >>> 32))) * 31) + ((int) (count ^ (count >>> 32)))) * 31) + ((int) (mbps ^ (mbps >>> 32)));
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("AllocationCacheStats(bytes=");
        sb.append(this.bytes);
        sb.append(", count=");
        sb.append(this.count);
        sb.append(", mbps=");
        // Produces e.g. AllocationCacheStats(bytes=1, count=0, mbps=0).
        return sb.append(this.mbps).append(')').toString();
    }
}
