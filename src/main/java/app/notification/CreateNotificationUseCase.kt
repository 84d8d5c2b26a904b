/*
 * Forwards a PushNotification to PushDatabase.createNotification and returns whatever that call
 * returns.
 */
package app.notification

import app.push.PushDatabase
import push.PushNotification

open class CreateNotificationUseCase(private val pushNotificationRepository: PushDatabase) {

    open fun createNotification(pushNotification: PushNotification) = pushNotificationRepository
            .createNotification(pushNotification)
}
