package app.notification2

/**
 * Tells apart the kinds of Notification2.FollowNotification entries.
 */
enum class FollowType {
    FOLLOW,
    NEW_USER
}
