package app.user.settings

import app.model.Response
import io.reactivex.Flowable as h_2
import io.reactivex.Single as v_2
import kotlin.Unit as u_2

open class PolicyAcceptance(private val selfRepository: UserRepository) {

    /**
     * Comes straight from the repository, without the unset-state filtering used by the other
     * settings streams.
     */
    open fun observeAcceptedPolicies(): h_2<Response<Boolean, Boolean>> =
        selfRepository.hasAcceptedPolicies()

    // All other fields of the update keep their defaults.
    open fun updatePolicies(
        isPolicyAccepted: Boolean,
        isMarketingAccepted: Boolean
    ): v_2<Response<u_2, Boolean>> =
        selfRepository.setData(
            isPolicyAccepted = isPolicyAccepted,
            isMarketingAccepted = isMarketingAccepted
        )
}
