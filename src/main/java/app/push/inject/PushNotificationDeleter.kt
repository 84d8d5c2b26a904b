/*
 * Handles user actions on posted push notifications. Every action deletes stored notifications
 * through DeleteNotificationsUseCase, and the tap actions also navigate through OutNavigator and
 * report the open to NotificationTracker. Delete results are only logged. Navigation and tracking
 * are issued right after subscribing, whatever the outcome of the delete.
 */
package app.push.inject

import app.analytics2.NotificationTracker
import app.notification.DeleteNotificationsUseCase
import notification.NotificationType

class PushNotificationDeleter(
        private val pushEventManager: NotificationTracker,
        private val outNavigator: OutNavigator,
        private val deletePushNotificationUseCase: DeleteNotificationsUseCase
) {

    private fun deleteAllNotifications() {
        deletePushNotificationUseCase.deleteAllNotifications()
                .subscribe(
                        { timber.log.Timber.d("All notifications deleted correctly") },
                        { timber.log.Timber.e("Error deleting all notification pushes") }
                )
    }

    /**
     * A failed delete is only logged; callers never learn whether the notification was removed.
     */
    private fun deleteNotification(messageId: String) {
        deletePushNotificationUseCase.deleteNotificationById(messageId)
                .subscribe(
                        { timber.log.Timber.d("Notification %s deleted correctly", messageId) },
                        { timber.log.Timber.e("Error deleting notification %s", messageId) }
                )
    }

    /**
     * Deletes the notification, opens the screen it points to and tracks the open
     */
    fun onNotificationTapped(
            messageId: String,
            userId: String?,
            postId: String?,
            closetId: String?,
            type: NotificationType
    ) {
        deleteNotification(messageId)
        // Branches are checked in order: ACCOUNT_MANAGER type, then closetId, postId, userId, and
        // finally the feed. For example, a COMMENT push that carries both a closetId and a postId
        // opens the closet, not the comment.
        when {
            type == NotificationType.ACCOUNT_MANAGER -> outNavigator.openAccountManager()
            closetId != null -> outNavigator.closet(closetId)
            postId != null -> when (type) {
                 NotificationType.COMMENT -> outNavigator.comment(postId)
                 else -> outNavigator.post(postId)
            }
            userId != null -> outNavigator.profile(userId)
            else -> outNavigator.openFeed()
        }
        pushEventManager.trackPushNotificationOpened(messageId)
    }

    /**
     * Deletes all notifications, opens the notifications screen and tracks the open
     */
    fun onClearAllClicked() {
        deleteAllNotifications()
        outNavigator.openNotifications()
        pushEventManager.trackPushNotificationOpened("")
    }

    /**
     * Unlike onClearAllClicked, this deletes only and neither navigates nor tracks.
     */
    fun onDeleteAllClicked() {
        deleteAllNotifications()
    }

    fun onDeleteClicked(messageId: String) {
        deleteNotification(messageId)
    }

}
