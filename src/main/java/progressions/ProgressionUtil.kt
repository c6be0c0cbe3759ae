/*
 * Finds where a stepped sequence really ends, using modular arithmetic so that no intermediate
 * value overflows Long.
 */
package progressions

object ProgressionUtil {
  /**
   * Kotlin's % keeps the sign of a, so mod(-7, 3) gives -1 + 3 = 2.
   */
  private fun mod(a: Long, b: Long): Long {
    val remainder = a % b
    return if (remainder >= 0) remainder else remainder + b
  }

  // (a - b) mod c, without overflow for any a and b
  private fun differenceModulo(a: Long, b: Long, c: Long): Long {
    return mod(mod(a, c) - mod(b, c), c)
  }

  /**
   * The last element of start, start + step, ... that does not pass end; end itself when there is none.
   */
  fun getProgressionLastElement(start: Long, end: Long, step: Long): Long {
    return if (step > 0) {
      // Example: start 0, end 10, step 3 gives 10 - (1 - 0) = 9.
      if (start >= end) end else end - differenceModulo(end, start, step)
    } else if (step < 0) {
      if (start <= end) end else end + differenceModulo(start, end, -step)
    } else {
      throw IllegalArgumentException("Step is zero.")
    }
  }
}
