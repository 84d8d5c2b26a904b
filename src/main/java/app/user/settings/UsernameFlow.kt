package app.user.settings

import app.model.Response
import io.reactivex.Flowable

open class UsernameFlow(
    private val selfRepository: UserRepository
) {

    open fun refresh() {
        selfRepository.refreshUsername()
    }

    // Keeps the latest value whose state is set.
    open fun observeUsername(): Flowable<Response<String, Boolean>> =
        selfRepository
            .username()
            .scan { oldValue, newValue -> if (newValue.state) newValue else oldValue }
            .distinctUntilChanged(SameStateFilter)

    /**
     * Treats two values as the same only when both have their state set and are equal.
     */
    private object SameStateFilter : Function2<Response<String, Boolean>,
        Response<String, Boolean>, Boolean> {

        // Two values whose state is unset never count as the same, even when otherwise equal, so
        // each one is treated as distinct from the one before it.
        override fun invoke(
            v1: Response<String, Boolean>,
            v2: Response<String, Boolean>
        ): Boolean =
            v1.state && v2.state && v1 == v2
    }
}
