package app.user.settings

import app.model.Response
import follow.FollowFilter
import io.reactivex.Flowable
import io.reactivex.Single

open class NotificationOptionsFlow(private val selfRepository: UserRepository) {

    // Keeps the latest value whose state is set.
    open fun observeNotificationOptions(): Flowable<Response<FollowFilter, Boolean>> =
        selfRepository
            .notificationOptions()
            .scan { oldValue, newValue -> if (newValue.state) newValue else oldValue }
            .distinctUntilChanged(NotificationOptionsFilter)

    /**
     * Returns the repository's result as is; nothing is stored or filtered here.
     */
    open fun updateNotificationOptions(notificationOption: FollowFilter): Single<Response<Unit, Boolean>> {
        return selfRepository.setNotificationOptions(notificationOption)
    }

    /**
     * Treats two values as the same only when both have their state set and are equal.
     */
    private object NotificationOptionsFilter : Function2<Response<out FollowFilter, Boolean>,
            Response<out FollowFilter, Boolean>, Boolean> {

        /**
         * The out projection lets this filter take Responses of any FollowFilter subtype; pairs
         * with unset state never count as the same.
         */
        override fun invoke(
            v1: Response<out FollowFilter, Boolean>,
            v2: Response<out FollowFilter, Boolean>
        ): Boolean =
            v1.state && v2.state && v1 == v2
    }
}
