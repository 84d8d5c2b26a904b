/*
 * Reads whether policies are accepted and writes policy and marketing consent through the user
 * repository, returning its streams directly.
 */
package app.user.settings

import app.model.Response
import io.reactivex.Flowable
import io.reactivex.Single

open class PolicyAcceptance(private val selfRepository: UserRepository) {

    /**
     * Returned unfiltered, so repeated values or values with state unset reach subscribers as
     * emitted.
     */
    open fun observeAcceptedPolicies(): Flowable<Response<Boolean, Boolean>> =
        selfRepository.hasAcceptedPolicies()

    // All other fields of the update keep their defaults.
    open fun updatePolicies(
        isPolicyAccepted: Boolean,
        isMarketingAccepted: Boolean
    ): Single<Response<Unit, Boolean>> =
        selfRepository.setData(
            isPolicyAccepted = isPolicyAccepted,
            isMarketingAccepted = isMarketingAccepted
        )
}
