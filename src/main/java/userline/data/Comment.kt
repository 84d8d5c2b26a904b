/*
 * A post comment: its text, the user who wrote it and when.
 */
package userline.data

import app.profiles.User
import org.threeten.bp.Instant

data class Comment(
    val id: String,
    val content: String,
    val user: User,
    val date: Instant
)
