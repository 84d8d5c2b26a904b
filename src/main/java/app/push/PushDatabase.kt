package app.push

import io.reactivex.Completable
import io.reactivex.Single
import push.PushNotification

/**
 * The push notifications received and not opened yet; PushNotificationDataRepository keeps them
 * in the local database.
 */
interface PushDatabase {

    fun getNotifications(): Single<List<PushNotification>>

    fun createNotification(pushNotification: PushNotification): Completable

    fun deleteNotificationById(messageId: String): Completable

    fun deleteAllNotifications(): Completable
}
