/*
 * Comparator that uses compareTo when mode is 0 and swaps the arguments for any other mode. For
 * example, mode 1 puts 5 before 3. reversed() hands back one of two shared instances.
 */
package ordering

class ComparableOrdering<T : Comparable<Any>> (
    private val mode: Int
) : Comparator<T> {

  companion object {
    private val naturalOrder = ComparableOrdering<Comparable<Any>>(0)
    private val reverseOrder = ComparableOrdering<Comparable<Any>>(1)
  }

  override fun compare(a: T, b: T): Int = when (mode) {
    0 -> a.compareTo(b)
    else -> b.compareTo(a)
  }

  override fun reversed(): Comparator<T>? = when (mode) {
    0 -> reverseOrder
    else -> naturalOrder
  } as Comparator<T>?
}
