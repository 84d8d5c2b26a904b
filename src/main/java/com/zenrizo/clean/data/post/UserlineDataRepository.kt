/*
 * Serves paged post lists (discover, feeds, closets, product combinations, single posts,
 * buttoners, a user's shared posts, filters and editorial posts) as cached Flowables of Result
 * values, each stored under a string key. Each public list method builds a key and a seed Single
 * from UserlineApiRepository, then hands both to the cache through eitherUserlines or
 * getEditorialPosts, along with a builder for the stream. Refreshes go through one relay of keys,
 * and each built stream listens only to its own key. URLs for further pages enter through two
 * EitherPagesSeed instances: one is for editorial posts, and the other is shared by every other
 * list.
 */
package com.zenrizo.clean.data.post

import com.jakewharton.rxrelay2.PublishRelay
import com.zenrizo.clean.data.base.EitherPagesSeed
import com.zenrizo.clean.data.base.cache.Cache
import com.zenrizo.clean.data.base.expiration.ExpirationTimer
import com.zenrizo.clean.data.base.expiration.Expired
import com.zenrizo.clean.data.base.net.ExceptionLogger
import com.zenrizo.clean.domain.post.UserlineException
import result.Result
import result.left
import result.right
import app.model.Page
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.Single
import app.profiles.Gender
import kotlin.collections.sorted
import app.user.settings.UserRepository
import userline.data.Post
import userline.data.UserlineRepository
import org.threeten.bp.temporal.ChronoUnit

class UserlineDataRepository(
    private val cache: Cache<String, Result<UserlineException, Page<List<Post>>>>,
    private val factory: UserlineObservableFactory,
    private val repository: UserlineApiRepository,
    private val pagesSeed: EitherPagesSeed<UserlineException, Page<List<Post>>>,
    private val pagesSeedEditorial: EitherPagesSeed<UserlineException, Page<List<Post>>>,
    expirationTimerFactory: ExpirationTimer.Factory,
    private val exceptionLogger: ExceptionLogger,
    postCreatedObservable: Observable<String>,
    selfRepository: UserRepository
) : UserlineRepository {

    /**
     * Carries cache keys to refresh. A PublishRelay does not replay, so a key accepted before a
     * stream subscribes to refreshFlowable never reaches that stream.
     */
    private val refresh = PublishRelay.create<String>()
    /**
     * Kept as a lambda so that each call creates a new ten-minute timer, rather than every cache
     * entry sharing one Expired instance.
     */
    private val expirationDefault: () -> Expired = { expirationTimerFactory.create(10, ChronoUnit.MINUTES) }

    // A newly created post refreshes the following feed and the current user's own posts
    private val refreshFlowable: Flowable<String> =
        Flowable.merge(
            refresh.toFlowable(BackpressureStrategy.LATEST),
            postCreatedObservable.toFlowable(BackpressureStrategy.LATEST)
                .switchMap {
                    // A Left from the user lookup is skipped, so it emits no key and the merged
                    // refresh stream keeps running.
                    selfRepository.me().filter { either -> either is Result.Right }.map { either ->
                        when (either) {
                            is Result.Right -> either.value
                            is Result.Left -> throw either.value
                        }
                    }
                }
                .switchMap { me -> Flowable.just("FEEDFOLLOWING_", getWhatIShareKey(me)) }
        )

    /**
     * This seed's flowable is given as userlineUrl to every stream built in eitherUserlines, so a
     * URL pushed here goes to all non-editorial lists at once.
     */
    override fun userlineUrl(url: String) {
        pagesSeed.requestUrl(url)
    }

    override fun editorialPostsUrl(url: String) {
        pagesSeedEditorial.requestUrl(url)
    }

    override fun discover() =
        eitherUserlines("DISCOVER", { repository.discover().map { it.toUserlineEither() } }, expirationDefault, false)

    override fun discoverForceRefresh() = userlinesForceRefresh("DISCOVER")

    override fun combine(productId: String) = eitherUserlines(getCombineKey(productId), { repository.combine(productId).map { it.toUserlineEither() } }, expirationDefault, false)

    override fun combineForceRefresh(productId: String) = userlinesForceRefresh(getCombineKey(productId))

    /**
     * Unlike the other lists, the result of repository.post is used as it is, with no
     * toUserlineEither mapping.
     */
    override fun post(postId: String) = eitherUserlines(getPostKey(postId), { repository.post(postId) }, expirationDefault, false)

    override fun postForceRefresh(postId: String) = userlinesForceRefresh(getPostKey(postId))

    // The "all" closet is the album of every liked post
    override fun closet(closetId: String) = eitherUserlines(getClosetKey(closetId), {
        if (closetId == "all") repository.allLikesAlbum().map { it.toUserlineEither() }
            else repository.closet(closetId).map { it.toUserlineEither() }}, expirationDefault, false)

    override fun closetForceRefresh(closetId: String) = userlinesForceRefresh(getClosetKey(closetId))

    override fun brandButtonerPosts(userId: String) =
            eitherUserlines(getButtonersKey(userId), { repository.brandButtoners(userId).map{it.toUserlineEither()} }, expirationDefault, false)

    override fun brandButtonerPostsForceRefresh(userId: String) = userlinesForceRefresh(getButtonersKey(userId))

    override fun whatIShare(userId: String) =
            eitherUserlines(getWhatIShareKey(userId), {
                // The response is mapped into a Page by hand here instead of through
                // toUserlineEither. A null payload becomes a Left with Default("null response").
                repository.whatIShare(userId).map {
                    val response = it.payload
                    if (response == null) {
                        UserlineException.Default("null response").left()
                    } else {
                        val data = response.data
                        when {
                            // An empty page drops the response's links. For example, data [] with
                            // next "n" gives Page([], null, null), so paging stops.
                            data.isEmpty() -> Page(emptyList<Post>(), null, null).right()
                            else           -> Page(data, response.next, response.previous).right()
                        }
                    }
                }
            }, expirationDefault, false)

    override fun whatIShareForceRefresh(userId: String) = userlinesForceRefresh(getWhatIShareKey(userId))

    /**
     * The two feeds are the only callers of eitherUserlines that pass true, so only they ask the
     * factory to remove suggested posts.
     */
    override fun feedFollowing() =
            eitherUserlines("FEEDFOLLOWING_", { repository.feedFollowing().map { it.toUserlineEither() } }, expirationDefault, true)

    override fun feedForYou() =
            eitherUserlines("FEEDFORYOU_", { repository.feedForYou().map { it.toUserlineEither() } }, expirationDefault, true)

    /**
     * Both keys go through the same relay, and each feed stream takes only its own key, so each
     * feed reloads separately.
     */
    override fun feedForceRefresh() {
        userlinesForceRefresh("FEEDFOLLOWING_")
        userlinesForceRefresh("FEEDFORYOU_")
    }

    override fun filter(gender: Gender?, categoriesId: List<String>, brandsId: List<String>, hashtags: List<String>, minPrice: Int?, maxPrice: Int?, query: String?): Flowable<Result<UserlineException, Page<List<Post>>>> {
        // The same sorted() calls are made in filterForceRefresh; both keys must be built
        // identically or a force refresh misses the cached entry.
        val categories = categoriesId.sorted()
        val brands = brandsId.sorted()
        val tags = hashtags.sorted()
        // Lists become part of the key through their toString. For example, categories ["b","a"]
        // are sorted to [a, b], so the same filter chosen in any order maps to one cache entry.
        return eitherUserlines(getFilterKey(
            gender = gender,
            categoriesId = categories,
            brandsId = brands,
            hashtags = tags,
            minPrice = minPrice,
            maxPrice = maxPrice,
            query = query),
            { repository.filter(gender, categories, brands, tags, minPrice, maxPrice, query) },
            expirationDefault, false)
    }

    override fun filterForceRefresh(gender: Gender?, categoriesId: List<String>, brandsId: List<String>, hashtags: List<String>, minPrice: Int?, maxPrice: Int?, query: String?) {
        val key = getFilterKey( gender = gender,
            categoriesId = categoriesId.sorted(),
            brandsId = brandsId.sorted(),
            hashtags = hashtags.sorted(),
            minPrice = minPrice,
            maxPrice = maxPrice,
            query = query)
        userlinesForceRefresh(key)
    }

    /**
     * This follows eitherUserlines, but it takes page URLs from pagesSeedEditorial and never
     * removes suggested posts.
     */
    override fun getEditorialPosts(editorialId: String): Flowable<Result<UserlineException, Page<List<Post>>>> {
        // An error from the seed is logged, wrapped in a RuntimeException, and turned into a Left,
        // so subscribers see a failed page instead of a terminated stream.
        val nextSeedUrl = repository.editorialPosts(editorialId)
            .onErrorReturn {
                exceptionLogger.logException(RuntimeException(it))
                UserlineException.Default(it).left()
            }
        val key = editorialPostsKey(editorialId)

        // The third argument pushes this key into the relay, and the stream built by the second
        // argument listens for exactly that key.
        return cache.cache(key,
                { factory.generateUserlineObservable(
                    seedSingle = nextSeedUrl,
                    refresh = refreshFlowable.filter { it == key },
                    userlineUrl = pagesSeedEditorial.flowable,
                    removeSuggestedPosts = false) },
                { refresh.accept(key) },
                expirationDefault)
    }

    /**
     * This is shared by every non-editorial list. It turns the seed into a Single that emits a
     * Left rather than an error, then asks the cache for the stream stored under key.
     */
    private fun eitherUserlines(key: String,
                                seedCreate: () -> Single<Result<UserlineException, Page<List<Post>>>>,
                                timer: () -> Expired,
                                shouldDeduplicate: Boolean): Flowable<Result<UserlineException, Page<List<Post>>>> {

        // seedCreate runs on every call, before the cache is consulted, whether or not an entry
        // for key already exists.
        val seed = seedCreate().onErrorReturn {
            exceptionLogger.logException(RuntimeException(it))
            UserlineException.Default(it).left()
        }

        return cache.cache(key, {
                factory.generateUserlineObservable(
                    seedSingle = seed,
                    refresh = refreshFlowable.filter { it == key },
                    userlineUrl = pagesSeed.flowable,
                    removeSuggestedPosts = shouldDeduplicate
                )
            },
            { refresh.accept(key) },
            timer
        )
    }

    override fun editorialForceRefresh(editorialId: String) = userlinesForceRefresh(editorialPostsKey(editorialId))

    /**
     * This only emits the key. Whether anything reloads depends on a stream for that key currently
     * listening to refreshFlowable.
     */
    private fun userlinesForceRefresh(key: String) = refresh.accept(key)

    /**
     * Each key type has its own prefix, so ids from different list types can never map to the same
     * cache entry.
     */
    private fun editorialPostsKey(editorialId: String) = "EDITORIAL_POSTS_$editorialId"
    private fun getClosetKey(closetId: String) = "CLOSET_$closetId"
    private fun getCombineKey(productId: String) = "COMBINE_$productId"
    private fun getPostKey(postId: String) = "POST_$postId"
    private fun getButtonersKey(userId: String) = "BUTTONERS_$userId"
    /**
     * This format must match what refreshFlowable emits after a post is created, or the user's own
     * posts are not refreshed.
     */
    private fun getWhatIShareKey(userId: String) = "WHAT-I-SHARE_$userId"
    /**
     * A null gender or price becomes empty text, while a null query is written as "null" by the
     * string template. For example, MALE, [a], [], [], null, 50, null gives
     * "FILTER_MALE_[a]_[]_[]_-50_null".
     */
    private fun getFilterKey(
            gender: Gender?,
            categoriesId: List<String>,
            brandsId: List<String>,
            hashtags: List<String>,
            minPrice: Int?,
            maxPrice: Int?,
            query: String?) = "FILTER_${gender ?: ""}_${categoriesId}_${brandsId}_${hashtags}_${minPrice?:""}-${maxPrice?:""}_$query"
}
