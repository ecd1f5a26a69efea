/*
 * Holds a cache size, a count of cached bytes read and a bit set, and turns them into one
 * "onCachedBytesRead" log line only when invoke is called.
 */
package prefetch;

public final class CacheBytesReadLogMessage implements kotlin.jvm.functions.Function0 {
    public final long cacheSizeBytes;
    public final long cachedBytesRead;
    public final PackedBitSet totalItem;

    /**
     * The two long values are fixed at construction, whereas the bit set is kept by reference.
     */
    public CacheBytesReadLogMessage(long cacheSizeBytes, long cachedBytesRead, PackedBitSet packedBitSet) {
        this.cacheSizeBytes = cacheSizeBytes;
        this.cachedBytesRead = cachedBytesRead;
        this.totalItem = packedBitSet;
    }

    @Override
    public final Object invoke() {
        StringBuilder sb = new StringBuilder();
        sb.append("onCachedBytesRead. cacheSizeBytes:");
        sb.append(this.cacheSizeBytes);
        sb.append(", cachedBytesRead: ");
        sb.append(this.cachedBytesRead);
        sb.append(" total: ");
        // "total" shows the bit set's bits as they are when the message is built.
        sb.append(this.totalItem.bits);
        return sb.toString();
    }
}
