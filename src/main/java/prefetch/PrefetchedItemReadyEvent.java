/*
 * Wraps a prefetched item as a prefetch result, so two events are equal exactly when their items
 * are equal.
 */
package prefetch;

public final class PrefetchedItemReadyEvent extends PrefetchResult {
    public final PrefetchedItemImpl prefetchedItem;

    public PrefetchedItemReadyEvent(PrefetchedItemImpl prefetchedItemImpl) {
        this.prefetchedItem = prefetchedItemImpl;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PrefetchedItemReadyEvent)) {
            return false;
        }
        return this.prefetchedItem.equals(((PrefetchedItemReadyEvent) obj).prefetchedItem);
    }

    @Override
    public int hashCode() {
        // Hashes only the item's content URL, so equal items must share a content URL for hashing
        // to agree with equals.
        return this.prefetchedItem.getContentUrl().hashCode();
    }

    @Override
    public String toString() {
        return "PrefetchedItemReady(prefetchedItem=" + this.prefetchedItem + ")";
    }
}
