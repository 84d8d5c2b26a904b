/*
 * Forwards post actions to the PostRepository: liking or unliking a post and removing it by id,
 * and, as a TextCallback, passing a received url to postsUrl.
 */
package app.feed2

import app.model.TextCallback
import userline.data.PostRepository

open class PostActions(private val postRepository: PostRepository) : TextCallback {

    override fun accept(url: String) {
        postRepository.postsUrl(url)
    }

    open fun like(postId: String, liked: Boolean, broadcast: Boolean) {
        postRepository.like(postId, liked, broadcast)
    }

    open fun remove(postId: String) {
        postRepository.remove(postId)
    }
}
