package push

import notification.NotificationType
import org.threeten.bp.Instant

/**
 * A push notification as the app keeps it: mapped from the FCM message, stored in the local
 * notifications table and shown by PushNotificationHelper.
 */
data class PushNotification(
    val messageId: String,
    val type: NotificationType,
    val message: String,
    val timestamp: Instant,
    val imageUrl: String?,
    val username: String?,
    val closetId: String?,
    val postId: String?,
    val title: String?
)
