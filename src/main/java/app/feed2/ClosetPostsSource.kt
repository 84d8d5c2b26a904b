/*
 * Serves the posts of one closet, keyed by the closetId given at construction, by forwarding
 * refresh and posts to the repository's closet calls.
 */
package app.feed2

import com.zenrizo.clean.domain.post.UserlineException
import app.model.Page
import userline.data.Post
import userline.data.UserlineRepository
import result.Result
import io.reactivex.Flowable

open class ClosetPostsSource(
    private val repository: UserlineRepository,
    private val closetId: String
) : UserlinePostsSource {

    override fun refresh() = repository.closetForceRefresh(closetId)

    override fun posts(): Flowable<Result<UserlineException, Page<List<Post>>>> =
        repository.closet(closetId)

    /**
     * Lets callers choose the closetId at runtime, while every source it builds shares one
     * repository.
     */
    open class ClosetPostsSourceFactory(private val repository: UserlineRepository) {

        open fun create(closetId: String) = ClosetPostsSource(repository, closetId)

    }

}
