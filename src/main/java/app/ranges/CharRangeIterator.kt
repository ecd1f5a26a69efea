/*
 * Yields chars from first toward last by step and ends once last itself is returned; a step
 * pointing away from last gives an empty iterator.
 */
package app.ranges

class CharRangeIterator(first: Char, last: Char, private val step: Int) : Iterator<Char> {
  private val last = last.toInt()
  private var hasNext: Boolean = if (step > 0) first <= last else first >= last
  private var next = if (hasNext) first.toInt() else this.last

  override fun hasNext(): Boolean = hasNext

  override fun next(): Char {
    val value = next
    if (value == last) {
      if (!hasNext) throw NoSuchElementException()
      hasNext = false
    } else {
      next += step
    }
    return value.toChar()
  }
}
