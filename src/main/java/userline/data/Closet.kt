package userline.data

import app.model.Page

/** A closet and the first page of the posts saved in it. */
data class Closet(
    val id: String,
    val title: String,
    val isPrivate: Boolean,
    val userline: Page<List<Post>>
) {
    val posts: Page<List<Post>> get() = userline
}
