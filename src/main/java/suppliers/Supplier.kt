/*
 * A fun interface whose get returns a value of type T.
 */
package suppliers

fun interface Supplier<T> {
    fun get(): T
}
