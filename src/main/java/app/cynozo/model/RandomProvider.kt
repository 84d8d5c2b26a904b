/*
 * Static factory that returns a new, default-seeded java.util.Random on every create call.
 */
package app.cynozo.model

import java.util.Random

abstract class RandomProvider {

    companion object {
        fun create(): Random {
            return Random()
        }
    }
}
