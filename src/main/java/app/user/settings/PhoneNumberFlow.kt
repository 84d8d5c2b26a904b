package app.user.settings

import app.model.Response
import io.reactivex.Flowable

open class PhoneNumberFlow(
    private val selfRepository: UserRepository
) {

    // Keeps the latest value whose state is set.
    open fun observePhoneNumber(): Flowable<Response<String, Boolean>> =
        selfRepository
            .phoneNumber()
            .scan { oldValue, newValue -> if (newValue.state) newValue else oldValue }
            .distinctUntilChanged(PhoneNumberFilter)

    /**
     * Treats two values as the same only when both have their state set and are equal.
     */
    private object PhoneNumberFilter : Function2<Response<String, Boolean>,
        Response<String, Boolean>, Boolean> {

        // Both values need their state set; a pair where either state is unset always counts as
        // different, whatever its data.
        override fun invoke(
            v1: Response<String, Boolean>,
            v2: Response<String, Boolean>
        ): Boolean =
            v1.state && v2.state && v1 == v2
    }
}
