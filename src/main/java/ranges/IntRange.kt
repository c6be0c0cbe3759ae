/*
 * Inclusive Int range with step 1, where first greater than last means the range is empty.
 */
package ranges

class IntRange(
  start: Int,
  endInclusive: Int
): IntProgression(start, endInclusive, 1) {
  companion object {
    val EMPTY: IntRange = IntRange(1, 0)
  }

  override fun equals(other: Any?): Boolean {
    if (other !is IntRange) return false
    // Any two empty ranges are equal whatever their bounds, so 5..2 equals 1..0.
    return if (!this.isEmpty() || !other.isEmpty()) {
      this.first == other.first && this.last == other.last
    } else true
  }

  /**
   * Every empty range hashes to -1 to agree with equals; otherwise 2..5 gives 31*2+5 = 67.
   */
  override fun hashCode(): Int {
    return if (this.isEmpty()) {
      -1
    } else {
      31 * this.first + this.last
    }
  }

  override fun isEmpty(): Boolean {
    return this.first > this.last
  }

  operator fun contains(value: Int): Boolean {
    return this.first <= value && value <= this.last
  }

  val endInclusive: Int
    get() = this.last

  val start: Int
    get() = this.first

  override fun toString(): String {
    return "$first..$last"
  }
}
