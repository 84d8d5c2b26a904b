/*
 * Wraps a User with profile counts and an optional contest, and hands id and relationship changes
 * to the wrapped User.
 */
package app.profiles

data class UserProfile(
    override val description: String,
    override val followedByCount: Long,
    override val followsCount: Long,
    override val tagsCount: Long,
    override val user: User,
    override val website: String?,
    override val contest: Contest?
): Profile {

    override val id: String
        get() = user.id

    override fun withParticipated(hasParticipated: Boolean): UserProfile {
        // Requires a contest: calling this on a profile without one throws NullPointerException.
        val contest = contest ?: throw NullPointerException("Contest null.")
        return copy(contest = contest.withParticipated(hasParticipated))
    }

    override fun withFollowing(following: Boolean): UserProfile {
        // Always yields a new UserProfile, even when User.withFollowing returns the same user.
        return copy(user = user.withFollowing(following = following))
    }

    override fun withSubscribed(subscribed: Boolean): UserProfile {
        return copy(user = user.withSubscribed(subscribed = subscribed))
    }
}
