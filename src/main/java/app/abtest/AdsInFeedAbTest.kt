/*
 * Reads the ADS_IN_FEED flag's first emitted value; errors if the stream ends empty.
 */
package app.abtest

import io.reactivex.Single

open class AdsInFeedAbTest(private val abTestRepository: AbTestRepository) {

    open val adsInFeedEnabled: Single<Boolean>
        get() = abTestRepository.isAbTestActive(AbTest.ADS_IN_FEED).firstOrError()
}
