/*
 * getInitialComments gives a post's first page once, comments streams pages starting from a seed
 * page, and comment posts new text. delete and commentsUrl return nothing.
 */
package userline.data

import app.model.Page
import app.model.Response
import io.reactivex.Flowable
import io.reactivex.Single

interface CommentRepository {

    fun getInitialComments(postId: String): Single<Response<Page<List<Comment>>?, Boolean>>

    fun comments(
        postId: String,
        seed: Page<List<Comment>>?,
        forceRefresh: Boolean
    ): Flowable<Response<Page<List<Comment>>?, Boolean>>

    fun comment(postId: String, comment: String): Single<Response<Unit?, Boolean>>

    fun delete(postId: String, commentId: String)

    fun commentsUrl(url: String)
}
