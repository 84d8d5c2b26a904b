/*
 * Exposes one user's brand-button posts as a UserlinePostsSource: the userId fixed at construction
 * is passed to the repository both for the forced refresh and for the paged post stream.
 */
package app.feed2

import com.zenrizo.clean.domain.post.UserlineException
import app.model.Page
import userline.data.Post
import userline.data.UserlineRepository
import result.Result
import io.reactivex.Flowable

open class BrandButtonerPostsSource(
    private val repository: UserlineRepository,
    private val userId: String
) : UserlinePostsSource {

    override fun refresh() = repository.brandButtonerPostsForceRefresh(userId)

    override fun posts(): Flowable<Result<UserlineException, Page<List<Post>>>> =
        repository.brandButtonerPosts(userId)

}
