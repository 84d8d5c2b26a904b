package app.media

import io.reactivex.Single as v_2

/**
 * Implementations decide what tagNumber selects; nothing here checks its range.
 */
interface AnimationsSource {

    /**
     * Returns the animations for one tagNumber.
     */
    fun getAnimations(tagNumber: Int): v_2<List<Animation2>>

}
