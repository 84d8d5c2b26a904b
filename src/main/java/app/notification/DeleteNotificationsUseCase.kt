/*
 * Forwards deletion of one notification by message id, or of all notifications, to PushDatabase
 * and returns its result.
 */
package app.notification

import app.push.PushDatabase

open class DeleteNotificationsUseCase(private val pushNotificationRepository: PushDatabase) {

    open fun deleteNotificationById(messageId: String) = pushNotificationRepository
            .deleteNotificationById(messageId)

    open fun deleteAllNotifications() = pushNotificationRepository.deleteAllNotifications()
}
