/*
 * Identifies a prefetched item only by its content URL. Two instances with equal URLs are equal
 * and hash the same.
 */
package prefetch

internal class PrefetchedItemImpl(val contentUrl: String) : PrefetchedItem {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PrefetchedItemImpl) return false

        if (contentUrl != other.contentUrl) return false

        return true
    }

    override fun hashCode(): Int {
        return contentUrl.hashCode()
    }

    override fun toString(): String {
        return "PrefetchedItemImpl(contentUrl=$contentUrl)"
    }
}
