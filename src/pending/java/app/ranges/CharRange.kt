package app.ranges

public class CharRange(start: Char, endInclusive: Char) : CharProgression(start, endInclusive, 1),
  ClosedRange<Char> {
  public override val start: Char get() = first
  public override val endInclusive: Char get() = last

  override fun contains(value: Char): Boolean = first <= value && value <= last

  /**
   * Checks whether the range is empty.
   *
   * The range is empty if its start value is greater than the end value.
   *
   * @return `true` if the range is empty, `false` otherwise.
   */
  override fun isEmpty(): Boolean = first > last

  override fun equals(other: Any?): Boolean =
    other is CharRange && (isEmpty() && other.isEmpty()
      || first == other.first && last == other.last)

  /**
   * All empty ranges hash to -1, matching equals, which treats every empty range as equal.
   */
  override fun hashCode(): Int =
    if (isEmpty()) -1 else (31 * first.code + last.code)

  override fun toString(): String = "$first..$last"

  companion object {
    /**
     * An empty range of values of type Char.
     */
    public val EMPTY: CharRange = CharRange(1.toChar(), 0.toChar())
  }
}
