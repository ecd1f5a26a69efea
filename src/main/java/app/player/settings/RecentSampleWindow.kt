/*
 * Holds at most the 20 newest memory samples in oldest-first order. Adding to a full window drops
 * the head first. obtainSample can recycle the head object, but only addSample puts a sample back,
 * so callers use the two together.
 */
package app.player.settings

import java.util.LinkedList

/** Keeps the most recent memory samples, at most [maxSize] of them. */
class RecentSampleWindow: LinkedList<MemorySample>() {
    /**
     * Positional inserts throw, so every addition goes through addSample at the tail and the size
     * cap always holds.
     */
    override fun add(index: Int, element: MemorySample) {
        throw NotImplementedError()
    }

    override fun addAll(index: Int, elements: Collection<MemorySample>): Boolean {
        throw NotImplementedError()
    }

    val maxSize = 20

    fun addSample(sample: MemorySample): Boolean {
        // Example: with 20 samples held, adding a 21st removes first() and the size stays 20.
        if (!isEmpty() && size >= maxSize) {
            remove(first())
        }
        return super.add(sample)
    }

    override fun add(element: MemorySample): Boolean {
        return addSample(element)
    }

    override fun addAll(elements: Collection<MemorySample>): Boolean {
        for (sample in elements) {
            addSample(sample)
        }
        // Returns true whenever elements is non-empty, even if older samples were evicted to make
        // room.
        return elements.isNotEmpty()
    }

    fun averageBytes(): Long {
        if (isEmpty()) {
            return 0
        }
        var total: Long = 0
        for (sample in this) {
            total += sample.bytes
        }
        // Integer division truncates, so samples of 3 and 4 bytes average to 3.
        return total / size
    }

    fun obtainSample(timeMs: Long, bytes: Long): MemorySample {
        val sample: MemorySample
        // When the window is full, the oldest sample is taken out here, so the later addSample
        // finds 19 entries and evicts nothing more.
        if (size == maxSize) {
            // Reuse the oldest sample.
            sample = first()
            remove(sample)
        } else {
            // Create a new sample.
            sample = MemorySample()
            sample.timeMs = (-1)
            sample.bytes = (-1)
        }
        sample.timeMs = (timeMs)
        sample.bytes = (bytes)
        return sample
    }
}
