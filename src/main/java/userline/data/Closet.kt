package userline.data

import app.model.Page

/** A closet and the first page of the posts saved in it. */
data class Closet(
    val id: String,
    val title: String,
    val isPrivate: Boolean,
    val userline: Page<List<Post>>,
    /** Marks the closet that the list shows as chosen; no source sets it yet. */
    val selected: Boolean = false
) {
    val posts: Page<List<Post>> get() = userline
    val image: Page<List<Post>> get() = userline
    val key: String get() = id
    val page: Page<List<Post>> get() = userline
}
