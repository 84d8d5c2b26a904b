/*
 * Bundles a user with a tag count and a list of posts.
 */
package app.profiles

import userline.data.Post

data class UserAndPosts(
    val user: User,
    val tagCount: Long,
    val posts: List<Post>
)
