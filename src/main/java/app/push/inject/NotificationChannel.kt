/*
 * Maps a push notification's type to the id of its Android notification channel; these ids must
 * match the ones NotificationChannelCreator registers.
 */
package app.push.inject

import push.PushNotification
import notification.NotificationType

// Ids of the channels created by NotificationChannelCreator
internal fun PushNotification.channelIdFor(): String = when (type) {
    // A TEXT push without a title goes to channel 2, the messages channel; a TEXT push with a
    // title goes to channel 1.
    NotificationType.TEXT -> when (title) {
        null -> "2"
        else -> "1"
    }
    NotificationType.LIKE -> "4"
    NotificationType.COMMENT -> "6"
    NotificationType.SAVE -> "5"
    NotificationType.FOLLOW -> "3"
    NotificationType.MENTION -> "7"
    NotificationType.NEW_USER -> "1"
    NotificationType.ACCOUNT_MANAGER -> "1"
}
