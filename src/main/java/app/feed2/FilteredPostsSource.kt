/*
 * Turns a set of search filters into one UserlinePostsSource. With no filter at all it serves the
 * discover feed, otherwise the repository's filter endpoint. refresh and posts take the same
 * branch and build the same arguments, so a forced refresh targets the stream being observed.
 * Hashtags typed into the free-text query are split out by parseQuery, added after the explicit
 * hashtags, and removed from the text that is sent.
 */
package app.feed2

import com.zenrizo.clean.domain.post.UserlineException
import app.model.Page
import app.profiles.Gender
import userline.data.Post
import userline.data.UserlineRepository
import result.Result
import io.reactivex.Flowable

open class FilteredPostsSource(
    private val repository: UserlineRepository,
    private val gender: Gender?,
    private val categoryIds: List<String>,
    private val brandIds: List<String>,
    private val hashtags: List<String>,
    private val minPrice: Int?,
    private val maxPrice: Int?,
    private val query: String
) : UserlinePostsSource {

    // Without any filter the discover feed is used instead of the filter endpoint.
    private val hasNoFilters =
        gender == null &&
            categoryIds.isEmpty() &&
            brandIds.isEmpty() &&
            hashtags.isEmpty() &&
            minPrice == null &&
            maxPrice == null &&
            query.isBlank()

    override fun refresh() {
        // Gender is part of this check: with only a gender set, the filter endpoint is used and
        // the gender is sent.
        if (hasNoFilters)
            repository.discoverForceRefresh()
        else {
            // Example: the query "red #summer dress" gives hashtags [summer] and the text "red
            // dress" (the inner spaces stay, since only the ends are trimmed). With the explicit
            // hashtags [boho], the request then gets [boho, summer]. A query holding only
            // "#summer" is not blank, so it also takes this branch.
            val (hashTagsInQuery: List<String>, queryWithoutHashtags: String) = parseQuery(
                query
            )
            repository.filterForceRefresh(
                gender,
                categoryIds,
                brandIds,
                hashtags + hashTagsInQuery,
                minPrice,
                maxPrice,
                queryWithoutHashtags
            )
        }
    }

    override fun posts(): Flowable<Result<UserlineException, Page<List<Post>>>> {
        if (hasNoFilters)
            return repository.discover()
        else {
            val (hashTagsInQuery: List<String>, queryWithoutHashtags: String) = parseQuery(
                query
            )
            return repository.filter(
                gender,
                categoryIds,
                brandIds,
                hashtags + hashTagsInQuery,
                minPrice,
                maxPrice,
                queryWithoutHashtags
            )
        }
    }

    /**
     * Holds the repository, so callers supply only the filter values for each source.
     */
    open class FilteredPostsSourceFactory(
        private val repository: UserlineRepository
    ) {

        open fun create(
            gender: Gender?,
            categoryIds: List<String>,
            brandIds: List<String>,
            hashtags: List<String>,
            minPrice: Int?,
            maxPrice: Int?,
            query: String
        ) = FilteredPostsSource(
            repository,
            gender,
            categoryIds,
            brandIds,
            hashtags,
            minPrice,
            maxPrice,
            query
        )

    }

}
