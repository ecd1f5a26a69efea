package thumbnail

import android.graphics.Bitmap
import android.util.LruCache

/**
 * A concrete implementation of [LruCache] for storing [Bitmap] objects.
 * This cache automatically manages its size based on the memory allocated for the bitmaps,
 * evicting older entries when the maximum memory limit is reached.
 *
 * @param maxSize The maximum memory allocation for the cache, in bytes.
 */
internal class BitmapLruCache(maxSize: Int) : LruCache<String, Bitmap>(maxSize) {

    /**
     * Calculates the memory size of a single [Bitmap] entry.
     * This is used by the [LruCache] to determine when to evict entries.
     *
     * @param key The key of the entry (unused).
     * @param value The [Bitmap] to measure.
     * @return The memory allocation size of the bitmap in bytes.
     */
    override fun sizeOf(key: String, value: Bitmap): Int = value.allocationByteCount

    /**
     * Called when an entry is evicted from the cache.
     * This implementation does nothing.
     *
     * @param evicted `true` if the entry is evicted due to a cache size limit.
     * @param key The key of the evicted entry.
     * @param oldValue The evicted bitmap.
     * @param newValue The new value replacing the old one, or `null` if removed.
     */
    override fun entryRemoved(
        evicted: Boolean,
        key: String?,
        oldValue: Bitmap?,
        newValue: Bitmap?
    ) {
    }
}
