package app.user.settings

import app.model.Response
import io.reactivex.Flowable

open class BrandFlow(
    private val selfRepository: UserRepository
) {

    // Keeps the latest value whose state is set.
    open fun observeBrand(): Flowable<Response<Boolean, Boolean>> =
        selfRepository
            .isBrand()
            .scan { oldValue, newValue -> if (newValue.state) newValue else oldValue }
            .distinctUntilChanged(BrandStateFilter)

    /**
     * Treats two values as the same only when both have their state set and are equal.
     */
    private object BrandStateFilter : Function2<Response<Boolean, Boolean>,
        Response<Boolean, Boolean>, Boolean> {

        // If either side has its state unset, the pair counts as different, so equal values with
        // unset state are never treated as duplicates.
        override fun invoke(
            v1: Response<Boolean, Boolean>,
            v2: Response<Boolean, Boolean>
        ): Boolean =
            v1.state && v2.state && v1 == v2
    }
}
