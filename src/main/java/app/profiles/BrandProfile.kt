/*
 * Immutable Profile for a brand; each with* method returns a copy with one nested value changed,
 * and User or Contest makes the change.
 */
package app.profiles

data class BrandProfile
(
        override val description: String,
        override val followedByCount: Long,
        override val followsCount: Long,
        override val tagsCount: Long,
        override val user: User,
        override val website: String?,
        val brandTagsCount: Long,
        override val contest: Contest?
) : Profile {

    // id is not stored; it is read from user.id on every access.
    override val id: String
        get() = user.id

    override fun withParticipated(hasParticipated: Boolean): BrandProfile {
        // Calling this on a profile with no contest throws NullPointerException instead of
        // creating one.
        val contest = contest ?: throw NullPointerException("Contest null.")
        return copy(contest = contest.withParticipated(hasParticipated))
    }

    override fun withFollowing(following: Boolean): BrandProfile {
        return copy(user = user.withFollowing(following))
    }

    override fun withSubscribed(subscribed: Boolean): BrandProfile {
        return copy(user = user.withSubscribed(subscribed))
    }
}
