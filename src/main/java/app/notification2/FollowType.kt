package app.notification2

/**
 * Tells apart the kinds of Notification2.Follow entries.
 */
enum class FollowType {
    FOLLOW,
    NEW_USER
}
