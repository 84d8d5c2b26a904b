/*
 * Feeds a feed screen the posts of one editorial from UserlineRepository; refresh forces that
 * editorial's reload, and posts() returns the repository's paged stream for the same id.
 */
package app.editorial

import app.feed2.UserlinePostsSource
import app.model.Page
import com.zenrizo.clean.domain.post.UserlineException
import io.reactivex.Flowable
import result.Result
import userline.data.Post
import userline.data.UserlineRepository

/**
 * Posts of one editorial, fixed at construction.
 */
open class EditorialPostsSource(
    private val repository: UserlineRepository,
    private val editorialId: String
) : UserlinePostsSource {

    override fun refresh() {
        repository.editorialForceRefresh(editorialId)
    }

    override fun posts(): Flowable<Result<UserlineException, Page<List<Post>>>> =
        repository.getEditorialPosts(editorialId)
}
