/*
 * Relationship states passed to FollowEventLogger when a follow is logged.
 */
package app.profiles

enum class FollowingState {
    NOTFOLLOWING, SUGGESTED, FOLLOWING
}
