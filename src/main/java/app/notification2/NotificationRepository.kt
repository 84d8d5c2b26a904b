/*
 * Supplies a stream of notification pages, a trigger to reload it, and a one-shot call that marks
 * notifications read.
 */
package app.notification2

import app.model.Page
import app.model.Response
import io.reactivex.Flowable
import io.reactivex.Single

interface NotificationRepository {

    fun notifications(): Flowable<Response<Page<List<InAppNotification>>, Boolean>>

    fun forceRefresh()

    fun markNotificationsAsRead(): Single<Response<Unit, Boolean>>
}
