/*
 * Mutable value object reporting memory figures: bytes allocated and reserved, cache size, and
 * bytes held in memory and in cache. Its fields are public and non-final, so callers fill them
 * after construction, and equals, hashCode and toString each read all five.
 */
package app.analytics;

public final class AllocationEvent extends AnalyticsEvent {
    public int totalBytesAllocated;
    public int totalBytesReserved;
    public int cacheSizeInBytes;
    public int totalBytesInMemory;
    public int totalBytesInCache;

    /**
     * Equal only when the other object is an AllocationEvent and all five counts match; fields are
     * checked in declaration order and the first mismatch returns false.
     */
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof AllocationEvent)) {
            return false;
        }
        AllocationEvent allocationEvent = (AllocationEvent) object;
        if (this.totalBytesAllocated != allocationEvent.totalBytesAllocated) {
            return false;
        }
        if (this.totalBytesReserved != allocationEvent.totalBytesReserved) {
            return false;
        }
        if (this.cacheSizeInBytes != allocationEvent.cacheSizeInBytes) {
            return false;
        }
        if (this.totalBytesInMemory != allocationEvent.totalBytesInMemory) {
            return false;
        }
        if (this.totalBytesInCache != allocationEvent.totalBytesInCache) {
            return false;
        }
        return true;
    }

    /**
     * Folds the five counts with multiplier 31 in field order, wrapping silently on int overflow;
     * counts 1,0,0,0,0 give 31^4 = 923521. Because the fields can change, the hash changes with
     * them.
     */
    public final int hashCode() {
        return ((((((this.totalBytesAllocated * 31) + this.totalBytesReserved) * 31) + this.cacheSizeInBytes) * 31) + this.totalBytesInMemory) * 31 + this.totalBytesInCache;
    }

    public final String toString() {
        return "AllocationEvent(totalBytesAllocated=" + this.totalBytesAllocated + ", totalBytesReserved=" + this.totalBytesReserved + ", cacheSizeInBytes=" + this.cacheSizeInBytes + ", totalBytesInMemory=" + this.totalBytesInMemory + ", totalBytesInCache=" + this.totalBytesInCache + ')';
    }
}
