/*
 * Asks CommentRepository to delete one comment of a post and returns nothing, so callers get no
 * outcome.
 */
package app.profile

import userline.data.CommentRepository

open class DeleteCommentUseCase(
    private val repository: CommentRepository
) {

    open fun deleteComment(postId: String, commentId: String) {
        repository.delete(postId, commentId)
    }
}
