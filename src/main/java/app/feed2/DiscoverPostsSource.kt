/*
 * Serves the discover feed, which needs no key, as a UserlinePostsSource by forwarding refresh and
 * posts to the repository.
 */
package app.feed2

import com.zenrizo.clean.domain.post.UserlineException
import app.model.Page
import userline.data.Post
import userline.data.UserlineRepository
import result.Result
import io.reactivex.Flowable

internal open class DiscoverPostsSource(
    private val repository: UserlineRepository
) : UserlinePostsSource {

    override fun refresh() = repository.discoverForceRefresh()

    override fun posts(): Flowable<Result<UserlineException, Page<List<Post>>>> = repository.discover()
}
