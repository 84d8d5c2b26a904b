/*
 * Serves posts for a fixed list of hashtags through the filter endpoint. Gender, categories,
 * brands and prices are left unset and the query is empty, so refresh and posts address the same
 * filter. The repository comes from injection, and the hashtags come from the caller through the
 * assisted factory.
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

open class HashtagPostsSource @AssistedInject constructor(
    private val repository: UserlineRepository,
    @Assisted private val hashtags: List<String>
) : UserlinePostsSource {


    override fun refresh() {
        repository.filterForceRefresh(
            null,
            emptyList(),
            emptyList(),
            hashtags,
            null,
            null,
            ""
        )
    }

    override fun posts(): Flowable<Result<UserlineException, Page<List<Post>>>> =
        repository.filter(null, emptyList(), emptyList(), hashtags, null, null, "")


    @AssistedInject.Factory
    interface HashtagPostsSourceFactory {

        fun create(hashtags: List<String>): HashtagPostsSource

    }


}
