/*
 * Bundles a post's id, image, caption and edit tags; postId mirrors id.
 */
package pc

import publish.post.EditTag

data class PostCreate(
        val id: String?,
        val image: String?,
        val caption: String,
        val tags: List<EditTag>
) {
    val postId: String? get() = id
}
