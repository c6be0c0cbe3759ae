/*
 * Draws 100 numbers from PlatformRandom and expects all of them in 10 until 20, and not all equal.
 */
package random

import org.junit.Assert.assertTrue
import org.junit.Test

class PlatformRandomTest {
  @Test
  fun numbersInBoundsAndVaried() {
    val random = PlatformRandom()
    val numbers = List(100) { random.nextInt(10, 20) }
    assertTrue(numbers.all { it in 10 until 20 })
    assertTrue(numbers.toSet().size > 1)
  }
}
