package app.notification2

/**
 * Types of social activity carried by Notification2.SocialActivityNotification.
 */
enum class NotificationType {
    MENTION,
    LIKE,
    COMMENT,
    SAVE,
    TEXT
}
