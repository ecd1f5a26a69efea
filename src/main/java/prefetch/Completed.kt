/*
 * Wraps a prefetched item as a successful PrefetchResult. Two results are equal exactly when their
 * items are equal.
 */
package prefetch

internal class Completed(val prefetchedItem: PrefetchedItem) : PrefetchResult() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Completed) return false

        if (prefetchedItem != other.prefetchedItem) return false

        return true
    }

    override fun hashCode(): Int {
        // Hashes only the item, matching equals.
        return prefetchedItem.hashCode()
    }

    override fun toString(): String {
        return "Completed(prefetchedItem=$prefetchedItem)"
    }
}
