/*
 * Inclusive Long range built on a step-1 LongProgression, where first greater than last means the
 * range is empty.
 */
package ranges

class LongRange(
  start: Long,
  endInclusive: Long
): LongProgression(start, endInclusive, 1) {
  companion object {
    val EMPTY: LongRange = LongRange(1L, 0L)
  }

  override fun equals(other: Any?): Boolean {
    if (other !is LongRange) return false
    // Any two empty ranges are equal whatever their bounds.
    return if (!this.isEmpty() || !other.isEmpty()) {
      this.first == other.first && this.last == other.last
    } else true
  }

  /**
   * Each bound is folded as x xor (x ushr 32), so for 2..5 the high halves are zero and the hash
   * is 31*2+5 = 67; every empty range gets -1.
   */
  override fun hashCode(): Int {
    return if (this.isEmpty()) {
      -1
    } else {
      (31L * (this.first xor (this.first ushr 32)) + (this.last xor (this.last ushr 32))).toInt()
    }
  }

  fun isEmpty(): Boolean {
    return this.first > this.last
  }

  operator fun contains(value: Long): Boolean {
    return this.first <= value && value <= this.last
  }

  override fun toString(): String {
    return "$first..$last"
  }
}
