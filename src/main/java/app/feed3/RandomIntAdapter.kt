/*
 * Returns a random Int between from and to, both inclusive.
 */
package app.feed3

import kotlin.random.Random

class RandomIntAdapter: (Int, Int) -> Int {
    override fun invoke(from: Int, to: Int): Int = Random.nextInt(from, to + 1)
}
