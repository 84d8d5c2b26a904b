/*
 * Posts a comment on a post through CommentRepository and hands back the repository's Single
 * unchanged.
 */
package app.profile

import app.model.Response
import io.reactivex.Single
import userline.data.CommentRepository

open class CommentUseCase(
    private val repository: CommentRepository
) {

    open fun comment(postId: String, comment: String): Single<Response<Unit?, Boolean>> {
        return repository.comment(postId, comment)
    }
}
