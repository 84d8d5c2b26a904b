/*
 * Supplies the CynozoAnimation list for a tag number as a Single.
 */
package app.media

import io.reactivex.Single

interface AnimationsSource {

    fun getAnimations(tagNumber: Int): Single<List<CynozoAnimation>>

}
