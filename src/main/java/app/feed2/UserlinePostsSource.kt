/*
 * Common contract of the post feeds here: a paged post stream that can fail with a
 * UserlineException, plus a call that forces it to reload.
 */
package app.feed2

import com.zenrizo.clean.domain.post.UserlineException
import app.model.Page
import userline.data.Post
import result.Result
import io.reactivex.Flowable

interface UserlinePostsSource {

    fun refresh()

    fun posts(): Flowable<Result<UserlineException, Page<List<Post>>>>

}
