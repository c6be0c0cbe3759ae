/*
 * Validates the step and fixes the last element reached from start, so that emptiness becomes a
 * single comparison.
 */
package ranges

import progressions.ProgressionUtil

open class IntProgression(
  start: Int,
  endInclusive: Int,
  step: Int
) {
  private val step: Int
  val first: Int
  val last: Int

  init {
    if (step == 0) {
      throw IllegalArgumentException("Step must be non-zero.")
    } else if (step == Int.MIN_VALUE) {
      throw IllegalArgumentException("Step must be greater than Int.MIN_VALUE to avoid overflow on negation.")
    } else {
      this.first = start
      // Computed in Long so the arithmetic cannot overflow; the result lies between start and
      // endInclusive, so toInt keeps it.
      this.last = ProgressionUtil.getProgressionLastElement(start.toLong(), endInclusive.toLong(), step.toLong()).toInt()
      this.step = step
    }
  }

  open fun isEmpty(): Boolean {
    return if (this.step > 0) this.first > this.last else this.first < this.last
  }
}
