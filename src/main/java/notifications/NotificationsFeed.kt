/*
 * Wraps a NotificationRepository for the notifications feed. refresh forces a repository refresh,
 * and getNotifications returns the repository's paged stream, both through the overridable
 * getRepository.
 */
package notifications

import app.model.Page
import app.model.Response
import app.notification2.InAppNotification
import app.notification2.NotificationRepository
import io.reactivex.Flowable

open class NotificationsFeed(repository: NotificationRepository) {

    private val repository = repository

    open fun getRepository(): NotificationRepository {
        return repository
    }

    open fun refresh() {
        getRepository().forceRefresh()
    }

    open fun getNotifications(): Flowable<Response<Page<List<InAppNotification>>, Boolean>> {
        return getRepository().notifications()
    }
}
