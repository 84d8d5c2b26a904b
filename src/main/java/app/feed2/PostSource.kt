/*
 * Wraps a single post as a UserlinePostsSource, so one post arrives in the same paged-list stream
 * shape as a whole feed. Both refresh and posts forward the postId to the repository.
 */
package app.feed2

import com.zenrizo.clean.domain.post.UserlineException
import com.squareup.inject.assisted.Assisted
import com.squareup.inject.assisted.AssistedInject
import app.model.Page
import userline.data.Post
import userline.data.UserlineRepository
import result.Result
import io.reactivex.Flowable

open class PostSource @AssistedInject constructor(
    private val repository: UserlineRepository,
    @Assisted private val postId: String
) : UserlinePostsSource {

    override fun refresh() = repository.postForceRefresh(postId)

    override fun posts(): Flowable<Result<UserlineException, Page<List<Post>>>> =
        repository.post(postId)

    /**
     * Through assisted injection, callers give only the postId and the repository is injected.
     */
    @AssistedInject.Factory
    interface PostSourceFactory {

        fun create(postId: String): PostSource

    }

}
