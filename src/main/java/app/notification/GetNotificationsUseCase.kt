/*
 * Returns whatever PushDatabase.getNotifications returns, without changes.
 */
package app.notification

import app.push.PushDatabase

open class GetNotificationsUseCase(private val pushNotificationRepository: PushDatabase) {

    open fun getNotifications() = pushNotificationRepository.getNotifications()
}
