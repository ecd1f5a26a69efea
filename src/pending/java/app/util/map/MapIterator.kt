/*
 * Walks a MapEntry's slots in index order, skipping absent ones, and yields entries, keys or
 * values depending on type. If the map's modCount changes after the iterator captures it, the
 * iterator throws ConcurrentModificationException. It can also remove the slot it returned last.
 */
package app.util.map

import java.util.ConcurrentModificationException

class MapIterator<out T> internal constructor(
    private val map: MapEntry,
    val type: Int
) :
    MutableIterator<T> {
    private var index = 0
    /**
     * Holds -1 before the first next() and after each remove(), so a second remove() fails.
     */
    private var lastReturned = -1
    private var expectedModCount = map.modCount

    init {
        // Starts on the first present slot, so hasNext() is false when every slot is absent.
        advanceToValidIndex()
    }

    private fun checkForModification() {
        if (map.modCount != expectedModCount)
            throw ConcurrentModificationException()
    }

    // Skips slots whose presence marker is negative.
    private fun advanceToValidIndex() {
        while (index < map.size && map.presenceArray[index] < 0) {
            index++
        }
    }

    /**
     * Works only because index always rests on a present slot or at map.size.
     */
    override fun hasNext() = index < map.size

    // Type 0 yields entries, 1 yields keys, any other value yields values.
    override fun next(): T {
        return when (type) {
            0 -> {
                checkForModification()
                if (index >= map.size) throw NoSuchElementException()
                // For example, index 2 gives lastReturned 2 and index 3, before absent slots are
                // skipped.
                lastReturned = index++
                val entry = MapEntryView(
                    map,
                    lastReturned
                ) as T

                advanceToValidIndex()
                entry
            }

            1 -> {
                checkForModification()
                if (index >= map.size) throw NoSuchElementException()
                lastReturned = index++
                val key = map.keys[lastReturned] as T

                advanceToValidIndex()
                key
            }

            else -> {
                checkForModification()
                if (index >= map.size) throw NoSuchElementException()
                lastReturned = index++
                val value = map.values!![lastReturned] as T

                advanceToValidIndex()
                value
            }
        }
    }

    override fun remove() {
        checkForModification()
        check(lastReturned != -1) { "Call next() before removing element from the iterator." }

        map.removeAt(lastReturned)
        lastReturned = -1
        // Updates the count so this iterator's own removal is not treated as a concurrent change.
        expectedModCount = map.modCount
    }
}
