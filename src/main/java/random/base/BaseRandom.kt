/*
 * Adapts a java.util.Random to Kotlin's Random: every draw calls createRandom() and reads one
 * nextInt from the generator it returns.
 */
package random.base

import java.util.Random

/**
 * A kotlin.random.Random that takes its bits from the java.util.Random that createRandom() supplies.
 */
abstract class BaseRandom : kotlin.random.Random() {
  protected abstract fun createRandom(): Random

  override fun nextBits(bitCount: Int): Int {
    // The upper bitCount bits of a random int; none when bitCount is 0.
    return (createRandom().nextInt() ushr (32 - bitCount)) and (-bitCount shr 31)
  }
}
