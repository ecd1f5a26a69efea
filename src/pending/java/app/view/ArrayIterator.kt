/*
 * Serves every source kind through one index field, with hasNext, next and remove each switching
 * on type. For arrays, next reads at index and then advances. An out-of-range read becomes
 * NoSuchElementException and leaves index where it was. Types 2 to 5 return the values as unsigned
 * numbers. Only ViewGroup children support remove.
 */
package app.view

import android.view.ViewGroup
import java.util.NoSuchElementException

/**
 * Iterator over [source]; [type] picks the kind of source: 0 the children of a [ViewGroup],
 * 1 the elements of a queue, 2 to 5 unsigned byte, int, long and short arrays, 6 a list,
 * 7 a boolean array and any other value an object array.
 */
class ArrayIterator(
    val source: Any,
    val type: Int
) : MutableIterator<Any?> {
    /**
     * Next position for most types, but a remaining count for the queue type.
     */
    var index = 0

    constructor(array: Array<out Any?>) : this(array, 8)

    constructor(array: BooleanArray) : this(array, 7)

    // Walks the queue from its first element while the index counts down to zero.
    constructor(queue: O6.v_2) : this(queue, 1) {
        // next reads e[c - index]. With c = 3, index goes 3, 2, 1 and reads e[0], e[1], e[2];
        // hasNext is false at 0.
        index = queue.c
    }

    override fun hasNext() = when (type) {
        0 -> index < (source as ViewGroup).childCount
        1 -> index > 0
        2 -> index < (source as ByteArray).size
        3 -> index < (source as IntArray).size
        4 -> index < (source as LongArray).size
        5 -> index < (source as ShortArray).size
        6 -> index < (source as c6.e_2).d()
        7 -> index < (source as BooleanArray).size
        else -> index < (source as Array<*>).size
    }

    override fun next(): Any? = when (type) {
        // A null child becomes IndexOutOfBoundsException rather than NoSuchElementException, and
        // index has already advanced.
        0 -> (source as ViewGroup).getChildAt(index++) ?: throw IndexOutOfBoundsException()
        1 -> {
            val queue = source as O6.v_2
            val i = index--
            queue.e[queue.c - i]
        }
        2 -> {
            val i = index
            val s = source as ByteArray
            // Checking before advancing keeps index unchanged on failure. For example, a 2-element
            // array at index 2 throws NoSuchElementException("2").
            if (i >= s.size) throw NoSuchElementException(index.toString())
            index = i + 1
            s[i].toUByte()
        }
        3 -> {
            val i = index
            val s = source as IntArray
            if (i >= s.size) throw NoSuchElementException(index.toString())
            index = i + 1
            s[i].toUInt()
        }
        4 -> {
            val i = index
            val s = source as LongArray
            if (i >= s.size) throw NoSuchElementException(index.toString())
            index = i + 1
            s[i].toULong()
        }
        5 -> {
            val i = index
            val s = source as ShortArray
            if (i >= s.size) throw NoSuchElementException(index.toString())
            index = i + 1
            s[i].toUShort()
        }
        6 -> {
            if (!hasNext()) throw NoSuchElementException()
            (source as c6.e_2).get(index++)
        }
        7 -> try {
            (source as BooleanArray)[index++]
        } catch (exception: ArrayIndexOutOfBoundsException) {
            // The post-increment already ran, so index is stepped back before rethrowing.
            index--
            throw NoSuchElementException(exception.message)
        }
        else -> try {
            (source as Array<*>)[index++]
        } catch (exception: ArrayIndexOutOfBoundsException) {
            index--
            throw NoSuchElementException(exception.message)
        }
    }

    override fun remove() {
        when (type) {
            // Removes the child just returned and steps index back, so the child that shifts into
            // that slot comes next.
            0 -> (source as ViewGroup).removeViewAt(--index)
            else -> throw UnsupportedOperationException("Operation is not supported for read-only collection")
        }
    }
}
