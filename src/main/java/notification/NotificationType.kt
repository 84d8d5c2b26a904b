package notification

/**
 * Kinds of push notification that FcmNotificationMapper reads from a message's "type"; each one
 * has its notification channel (app.push.inject.channelIdFor).
 */
enum class NotificationType {
    TEXT,
    LIKE,
    COMMENT,
    SAVE,
    FOLLOW,
    MENTION,
    NEW_USER,
    ACCOUNT_MANAGER
}
