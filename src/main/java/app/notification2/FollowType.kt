package app.notification2

/**
 * Tells apart the kinds of InAppNotification.FollowNotification entries.
 */
enum class FollowType {
    FOLLOW,
    NEW_USER
}
