package app.notification2

/**
 * Types of social activity carried by InAppNotification.SocialActivityNotification.
 */
enum class NotificationType {
    MENTION,
    LIKE,
    COMMENT,
    SAVE,
    TEXT
}
