/*
 * Supplies the posts tied to one productId through the UserlinePostsSource contract, forwarding
 * both refresh and the paged stream to the repository's combine calls.
 */
package app.feed2

import com.zenrizo.clean.domain.post.UserlineException
import app.model.Page
import userline.data.Post
import userline.data.UserlineRepository
import result.Result
import io.reactivex.Flowable

open class CombinePostsSource(
    private val repository: UserlineRepository,
    private val productId: String
) : UserlinePostsSource {

    override fun refresh() = repository.combineForceRefresh(productId)

    override fun posts(): Flowable<Result<UserlineException, Page<List<Post>>>> =
        repository.combine(productId)

    /**
     * Builds one source per productId, all sharing the injected repository.
     */
    open class CombinePostsSourceFactory(private val repository: UserlineRepository) {

        open fun create(productId: String) = CombinePostsSource(repository, productId)

    }

}
