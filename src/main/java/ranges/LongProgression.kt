/*
 * Arithmetic progression over Long that rejects unusable steps and leaves ProgressionUtil to
 * compute the last element actually reached.
 */
package ranges

import progressions.ProgressionUtil

open class LongProgression(
  start: Long,
  end: Long,
  step: Long
): Iterable<Long> {
  private val step: Long
  val first: Long
  val last: Long

  init {
    if (step == 0L) {
      throw IllegalArgumentException("Step must be non-zero.")
    } else if (step == Long.MIN_VALUE) {
      // Long.MIN_VALUE is rejected because negating it overflows back to itself.
      throw IllegalArgumentException("Step must be greater than Long.MIN_VALUE to avoid overflow on negation.")
    } else {
      this.first = start
      this.last = ProgressionUtil.getProgressionLastElement(start, end, step)
      this.step = step
    }
  }

  override fun iterator(): LongIterator {
    return LongProgressionIterator(this.first, this.last, this.step)
  }
}
