/*
 * Enumerates three follow origins: FOLLOWING, SUGGESTED and REFRESH.
 */
package app.profiles

enum class FollowSource {
    FOLLOWING, SUGGESTED, REFRESH
}
