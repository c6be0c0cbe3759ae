/*
 * Checks ranges and progressions for membership, emptiness, equality, hashing, text form and
 * iteration, including step and overflow edges.
 */
package ranges

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test

class RangesTest {
  @Test
  fun intRange() {
    val range = IntRange(3, 7)
    assertTrue(3 in range && 7 in range)
    assertFalse(2 in range || 8 in range)
    assertFalse(range.isEmpty())
    assertTrue(IntRange(5, 4).isEmpty())
    assertEquals(IntRange(3, 7), range)
    assertNotEquals(IntRange(3, 8), range)
    // All empty ranges equal EMPTY, whatever their bounds.
    assertEquals(IntRange.EMPTY, IntRange(9, 2))
    // The hash is 31 * first + last, 100 here; empty ranges hash to -1.
    assertEquals(31 * 3 + 7, range.hashCode())
    assertEquals(-1, IntRange.EMPTY.hashCode())
    assertEquals("3..7", range.toString())
  }

  @Test
  fun longRange() {
    val range = LongRange(-5L, 5L)
    assertTrue(-5L in range && 5L in range)
    assertFalse(-6L in range || 6L in range)
    assertFalse(range.isEmpty())
    assertTrue(LongRange.EMPTY.isEmpty())
    assertEquals(LongRange(-5L, 5L), range)
    assertNotEquals(LongRange(-5L, 6L), range)
    assertEquals(LongRange.EMPTY, LongRange(10L, 0L))
    // 129 is 31 * 4 + 5: -5 xor its upper 32 bits, cut to an Int, is 4.
    assertEquals(129, range.hashCode())
    assertEquals(-1, LongRange.EMPTY.hashCode())
    assertEquals("-5..5", range.toString())
  }

  @Test
  fun longProgressionIterates() {
    assertEquals(listOf(1L, 4L, 7L, 10L), LongProgression(1L, 10L, 3L).toList())
    // Negative steps count down: 10, 6, 2, and 2 - 4 would pass 1.
    assertEquals(listOf(10L, 6L, 2L), LongProgression(10L, 1L, -4L).toList())
    assertEquals(emptyList<Long>(), LongProgression(5L, 1L, 1L).toList())
    // The last element is MAX - 1, reached in steps of 2 from MAX - 5; stepping again would
    // overflow.
    assertEquals(Long.MAX_VALUE - 1, LongProgression(Long.MAX_VALUE - 5, Long.MAX_VALUE, 2L).last)
    assertEquals(Long.MIN_VALUE + 1, LongProgression(Long.MIN_VALUE + 5, Long.MIN_VALUE, -2L).last)
    // A one-element progression at MAX_VALUE must stop without overflowing.
    assertEquals(listOf(Long.MAX_VALUE), LongProgression(Long.MAX_VALUE, Long.MAX_VALUE, 1L).toList())
  }

  @Test
  fun longProgressionErrors() {
    assertThrows(IllegalArgumentException::class.java) { LongProgression(0L, 1L, 0L) }
    // Long.MIN_VALUE is rejected as a step, as is zero.
    assertThrows(IllegalArgumentException::class.java) { LongProgression(0L, 1L, Long.MIN_VALUE) }
    val iterator = LongProgression(1L, 2L, 1L).iterator()
    iterator.nextLong()
    iterator.nextLong()
    // After 1 and 2, the iterator is exhausted.
    assertThrows(NoSuchElementException::class.java) { iterator.nextLong() }
  }
}
