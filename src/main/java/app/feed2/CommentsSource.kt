/*
 * Passes a post's comment requests through to a CommentRepository: a paged stream that can start
 * from a seed page and force a refresh, plus the initial comments call.
 */
package app.feed2

import app.model.Page
import app.model.Response
import io.reactivex.Flowable
import userline.data.Comment
import userline.data.CommentRepository

open class CommentsSource(private val repository: CommentRepository) {

    open fun comments(
        postId: String,
        seed: Page<List<Comment>>?,
        forceRefresh: Boolean
    ): Flowable<Response<Page<List<Comment>>?, Boolean>> = repository.comments(postId, seed, forceRefresh)

    open fun initialComments(postId: String) = repository.getInitialComments(postId)
}
