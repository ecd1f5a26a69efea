package app.view

import android.view.ViewGroup

/**
 * Sequence over [source]; [type] picks the kind of source: 0 the views under a [ViewGroup],
 * 1 an object array, 2 a boolean array, 3 an iterable, 5 a sequence builder block and
 * any other value a ready iterator.
 */
class IterableWrapper(
    val source: Any,
    val type: Int
): Sequence<Any?> {

    constructor(block: suspend SequenceScope<Any?>.() -> Unit) : this(block, 5)

    @Suppress("UNCHECKED_CAST")
    override fun iterator(): Iterator<Any?> = when(type) {
        // Type 0 walks the whole tree under the group, starting from its direct children.
        0 -> ChildViewCollectorIterator(ArrayIterator(source as ViewGroup,0))
        1 -> (source as Array<*>).iterator()
        2 -> ArrayIterator(source as BooleanArray)
        3 -> (source as Iterable<*>).iterator()
        4 -> m6.j_2(this)
        // A new iterator is built on each call, so this sequence can be walked more than once. The
        // last branch hands back the same iterator every time.
        5 -> kotlin.sequences.iterator(source as suspend SequenceScope<Any?>.() -> Unit)
        else -> source as Iterator<Any?>
    }
}
