/*
 * Gives BaseRandom the calling thread's ThreadLocalRandom instead of one shared generator.
 */
package random

import random.base.BaseRandom
import java.util.Random
import java.util.concurrent.ThreadLocalRandom

internal class PlatformRandom : BaseRandom() {
  override fun createRandom(): Random = ThreadLocalRandom.current()
}
