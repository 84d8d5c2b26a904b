/*
 * Common profile shape with counts, an owning User and an optional Contest. Each with* method
 * returns an updated Profile instead of mutating, as BrandProfile does through copy.
 */
package app.profiles

interface Profile {
    val description: String
    val id: String
    val website: String?
    val followsCount: Long
    val followedByCount: Long
    val tagsCount: Long
    val user: User
    fun withSubscribed(subscribed: Boolean): Profile
    fun withFollowing(following: Boolean): Profile
    val contest: Contest?
    fun withParticipated(hasParticipated: Boolean): Profile
}
