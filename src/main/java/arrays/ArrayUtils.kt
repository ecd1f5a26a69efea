package arrays

import kotlin.jvm.JvmField

@JvmField
val EMPTY_INTS = IntArray(0)

@JvmField
val EMPTY_OBJECTS = arrayOfNulls<Any>(0)

@JvmField
val EMPTY_LONGS = LongArray(0)

/**
 * Returns 2^i - 12 for the smallest i in 4..31 that fits. Example: need 20 gives 20 (32 - 12),
 * need 21 gives 52.
 */
fun idealByteArraySize(need: Int): Int {
    for (i in 4..31) {
        val candidate = (1 shl i) - 12
        // first power of two, less 12, that is at least need
        if (need <= candidate) {
            return candidate
        }
    }
    return need
}

fun idealIntArraySize(need: Int): Int {
    // Example: need 6 is 24 bytes, rounded to 52, which gives 13 ints.
    return idealByteArraySize(need * 4) / 4
}

fun idealLongArraySize(need: Int): Int {
    return idealByteArraySize(need * 8) / 8
}

/**
 * Binary search for a value in a sorted range of Int s.
 */
fun binarySearchInts(
    array: IntArray,
    size: Int,
    value: Int
): Int {
    // Only the first size elements are searched, and they must be sorted ascending. A miss returns
    // the inverted insertion point, always negative: index 2 gives -3.
    var low = 0
    var high = size - 1
    while (low <= high) {
        // ushr keeps the midpoint right even when low + high overflows Int.
        val mid = (low + high) ushr 1
        val midVal = array[mid]
        if (midVal < value) {
            low = mid + 1
        } else if (midVal > value) {
            high = mid - 1
        } else {
            return mid // value found
        }
    }
    // value not found.
    return low.inv()
}

/**
 * Binary search for a value in a sorted range of Long s.
 */
fun binarySearchLongs(
    array: LongArray,
    size: Int,
    value: Long
): Int {
    // Same contract as binarySearchInts, applied to Long values.
    var low = 0
    var high = size - 1
    while (low <= high) {
        val mid = (low + high) ushr 1
        val midVal = array[mid]
        if (midVal < value) {
            low = mid + 1
        } else if (midVal > value) {
            high = mid - 1
        } else {
            return mid // value found
        }
    }
    // value not found.
    return low.inv()
}

fun objectEquals(a: Any?, b: Any?): Boolean {
    return a == b
}
