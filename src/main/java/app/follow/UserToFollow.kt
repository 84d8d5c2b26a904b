/*
 * Holds a suggested user's id, handle, name and optional image.
 */
package app.follow

data class UserToFollow(
    val id: String,
    val username: String,
    val name: String,
    val image: String?
)
