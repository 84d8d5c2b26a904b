/*
 * Passes a mark-as-read request to the NotificationRepository through the overridable
 * getRepository and returns its Single response unchanged.
 */
package notifications

import app.model.Response
import app.notification2.NotificationRepository
import io.reactivex.Single

open class NotificationsReadAction(repository: NotificationRepository) {

    private val repository = repository

    open fun getRepository(): NotificationRepository {
        return repository
    }

    open fun markNotificationsAsRead2(): Single<Response<Unit, Boolean>> {
        return getRepository().markNotificationsAsRead()
    }
}
