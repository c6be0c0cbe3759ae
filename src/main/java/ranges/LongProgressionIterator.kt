/*
 * Walks first, first + step, ... and stops when a value equals last rather than stepping past it,
 * so a last at the Long limits never overflows; last must be reachable from first in whole steps.
 */
package ranges

class LongProgressionIterator(
  first: Long,
  private val last: Long,
  private val step: Long
): LongIterator() {
  private var hasNext: Boolean = if (step > 0) first <= last else first >= last
  /**
   * When the progression is empty, next is set to last, so the first nextLong takes the throwing
   * branch.
   */
  private var next: Long = if (hasNext) first else last

  override fun hasNext(): Boolean {
    return hasNext
  }

  override fun nextLong(): Long {
    val value = next
    if (value == last) {
      if (!hasNext) throw NoSuchElementException()
      hasNext = false
    } else {
      next += step
    }
    return value
  }
}
