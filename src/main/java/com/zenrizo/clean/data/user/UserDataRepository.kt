/*
 * Serves follower, following, liker and suggested user lists, plus the discover feed, as cached
 * Flowables. Each list is built from an API seed Single, a page flow and a refresh signal. Cache
 * entries are keyed by a prefix plus a username or post id, and the same key sent through the
 * refresh relay reloads only that list. Follow actions tell onFollow first, then call the API, and
 * send the reversed pair if the server reports failure or errors. followRelay also drives
 * followEmitter, which rewrites the cached discover page; the nested Subscribe class uses the same
 * pattern for subscriptions.
 */
package com.zenrizo.clean.data.user

import com.jakewharton.rxrelay2.PublishRelay
import com.zenrizo.clean.data.base.ObservablePageListFactory
import com.zenrizo.clean.data.base.PagesSeed
import com.zenrizo.clean.data.base.PaginationState
import com.zenrizo.clean.data.base.cache.Cache
import com.zenrizo.clean.data.base.expiration.ExpirationTimer
import com.zenrizo.clean.data.base.expiration.Expired
import com.zenrizo.clean.data.base.net.ExceptionLogger
import com.zenrizo.clean.data.post.PostApiRepository
import app.model.Page
import app.model.Response
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.Single
import app.profiles.User
import app.profiles.UserAndPosts
import app.profiles.UserService
import io.reactivex.functions.Consumer
import org.threeten.bp.temporal.ChronoUnit

class UserDataRepository(
    private val cacheListUsers: Cache<String, Response<Page<List<User>>, Boolean>>,
    private val cacheDiscoverUsers: Cache<Unit, Response<Page<List<UserAndPosts>>, Boolean>>,
    private val userApiRepository: UserApiRepository,
    private val postApiRepository: PostApiRepository,
    private val userObservableFactory: UserObservableFactory,
    private val likersPagesSeed: PagesSeed<Page<List<User>>, Boolean>,
    private val followsPagesSeed: PagesSeed<Page<List<User>>, Boolean>,
    private val discoverUserObservableFactory: ObservablePageListFactory<UserAndPosts, Boolean>,
    private val discoverPagesSeed: PagesSeed<Page<List<UserAndPosts>>, Boolean>,
    private val onFollow: Consumer<Pair<String, Boolean>>,
    private val exceptionLogger: ExceptionLogger,
    expirationTimerFactory: ExpirationTimer.Factory
) : UserService {

    /**
     * A lambda rather than a value, so each cache entry that asks for an expiration gets its own
     * ten-minute Expired.
     */
    private val expirationDefault: () -> Expired = { expirationTimerFactory.create(10, ChronoUnit.MINUTES) }

    /**
     * Carries cache keys; each list built in getUserList filters on its own key, so accepting
     * "FOLLOWERS_alice" reloads only alice's followers.
     */
    private val refresh = PublishRelay.create<String>()
    private val refreshDiscoverUsers = PublishRelay.create<Unit>()

    /**
     * Turns each follow event into a reducer over the previous discover response. Example: ("bob",
     * false) drops every entry whose username is bob; ("bob", true) keeps the list and marks bob's
     * entries as followed.
     */
    private fun followEmitter(): Flowable<(Response<Page<List<UserAndPosts>>, Boolean>) -> Response<Page<List<UserAndPosts>>, Boolean>> =
        followStream
            .map { followEvent ->
                { previousResponse: Response<Page<List<UserAndPosts>>, Boolean> ->
                    val page = previousResponse.payload
                    // A response without payload, such as the Response(null, false) produced on
                    // API errors, passes through unchanged.
                    if (page == null) {
                        previousResponse
                    } else {
                        val users = if (!followEvent.second) {
                            page.data.filterNot { it.user.username == followEvent.first }
                        } else {
                            getUsersWith(followEvent, page) { it.copy(user = it.user.withFollowing(followEvent.second)) }
                        }
                        // Only the page data is replaced; the previous responseState is kept.
                        Response(page.copy(data = users), previousResponse.responseState)
                    }
                }
            }

    /**
     * Logs the error and substitutes Response(null, false), so list seeds emit a failed response
     * instead of terminating with an error.
     */
    private fun Single<Response<Page<List<User>>, Boolean>>.getApiRepositoryUserList(): Single<Response<Page<List<User>>, Boolean>> =
        onErrorReturn {
            exceptionLogger.logException(it)
            Response(null, false)
        }

    /**
     * Example: FOLLOWERS + "alice" gives "FOLLOWERS_alice", distinct from "FOLLOWING_alice" for
     * the same user.
     */
    private fun getFollowersKey(username: String) = FOLLOWERS + username
    private fun getFollowersSeed(username: String) =
        userApiRepository.followers(username).getApiRepositoryUserList()

    private fun getFollowingKey(username: String) = FOLLOWING + username
    private fun getFollowingSeed(username: String) =
        userApiRepository.following(username).getApiRepositoryUserList()

    private fun getLikersKey(postId: String) = LIKERS + postId
    /**
     * The key uses only postId, so calls for one post with different showSaves values map to the
     * same cache entry.
     */
    private fun getLikersSeed(postId: String, showSaves: Boolean) =
        postApiRepository.likers(postId, showSaves).getApiRepositoryUserList()

    private fun getSuggestedKey(username: String) = SUGGESTED + username
    private fun getSuggestedSeed(username: String) =
        userApiRepository.suggested(username).getApiRepositoryUserList()

    /**
     * Hands cacheListUsers a builder, a callback that pushes this key into refresh, and
     * expirationDefault. seed is a function, so the API Single is created only when the builder
     * runs.
     */
    private fun getUserList(
        key: String,
        seed: () -> Single<Response<Page<List<User>>, Boolean>>,
        pagesFlow: Flowable<Response<Page<List<User>>, PaginationState<Boolean>>>,
        suggested: Boolean
    ): Flowable<Response<Page<List<User>>, Boolean>> {
        return cacheListUsers.cache(
            key,
            {
                // BUFFER keeps refresh requests queued rather than dropped when downstream lags
                // behind.
                val refreshFlow = refresh.filter { it == key }.toFlowable(BackpressureStrategy.BUFFER)
                userObservableFactory.generateObservable(seed(), pagesFlow, refreshFlow, suggested)
            },
            { refresh.accept(key) },
            expirationDefault
        )
    }

    /**
     * Applies mapper only to entries whose username equals followEvent.first; all others pass
     * through, and list size and order are unchanged. Duplicate usernames are all mapped.
     */
    internal fun getUsersWith(
        followEvent: Pair<String, Boolean>,
        page: Page<List<UserAndPosts>>,
        mapper: (UserAndPosts) -> UserAndPosts
    ): List<UserAndPosts> =
        page.data.map {
            when (it.user.username) {
                followEvent.first -> mapper(it)
                else -> it
            }
        }


    override fun getDiscoverUsers() =
        cacheDiscoverUsers.cache(
            Unit,
            {
                // Unlike the list seeds, errors are wrapped in a RuntimeException before logging,
                // and the result becomes Response(null, false).
                val seed = userApiRepository.discoverUsers().onErrorReturn {
                    exceptionLogger.logException(RuntimeException(it))
                    Response(null, false)
                }
                // Each refresh re-subscribes the same seed; switchMapSingle disposes a request
                // still in flight when a newer refresh arrives.
                val refreshFlow = refreshDiscoverUsers.switchMapSingle { seed }
                    .toFlowable(BackpressureStrategy.BUFFER)
                // followEmitter() is passed in so follow events change the discover page in place
                // without a reload.
                discoverUserObservableFactory.generateObservable(seed, refreshFlow, discoverPagesSeed.flowable, followEmitter())
            },
            { refreshDiscoverUsers.accept(Unit) },
            expirationDefault
        )

    override fun refreshGetDiscoverUsers() = refreshDiscoverUsers.accept(Unit)

    override fun getDiscoverUsersUrl(url: String) = discoverPagesSeed.requestUrl(url)

    override fun getFollowers(username: String) =
        getUserList(getFollowersKey(username), { getFollowersSeed(username) }, followsPagesSeed.flowable, false)

    override fun getFollowing(username: String) =
        getUserList(getFollowingKey(username), { getFollowingSeed(username) }, followsPagesSeed.flowable, false)

    override fun getLikers(postId: String, showSaves: Boolean) =
        getUserList(getLikersKey(postId), { getLikersSeed(postId, showSaves) }, likersPagesSeed.flowable, false)

    /**
     * The only list built with suggested set to true; it shares followsPagesSeed with followers
     * and following.
     */
    override fun getSuggested(username: String): Flowable<Response<Page<List<User>>, Boolean>> =
        getUserList(getSuggestedKey(username), { getSuggestedSeed(username) }, followsPagesSeed.flowable, true)

    override fun likersForceRefresh(postId: String) = refresh.accept(getLikersKey(postId))

    /**
     * The suggestion is hidden through onFollow before the request completes. A failure is only
     * logged and is not reverted.
     */
    override fun hideSuggestion(username: String) {
        onFollow.accept(Pair(username, false))
        userApiRepository.hideSuggested(username)
            .ignoreElement()
            .subscribe(
                {
                },
                {
                    exceptionLogger.logException(RuntimeException(it))
                }
            )
    }

    override fun follow(username: String, following: Boolean) {
        // Both onFollow and followRelay receive the new state before the API call, so the UI and
        // discover page update immediately.
        onFollow.accept(Pair(username, following))
        followRelay.accept(Pair(username, following))
        userApiRepository.follow(username, following)
            .doOnSuccess {
                // A response with responseState false counts as failure, and the reverse pair goes
                // to onFollow only. followRelay is not reverted, so the discover page keeps the
                // change.
                if (!it.responseState) {
                    onFollow.accept(Pair(username, !following))
                }
            }
            .doOnError {
                // Reverts onFollow on error; the error then reaches the subscribe error callback
                // and is logged.
                onFollow.accept(Pair(username, !following))
            }
            .ignoreElement()
            .subscribe(
                {
                },
                {
                    exceptionLogger.logException(RuntimeException(it))
                }
            )
    }

    override fun userDataLikersByUrl(url: String) = likersPagesSeed.requestUrl(url)

    override fun userDataFollowersByUrl(url: String) {
        // Shares followsPagesSeed, so pages requested here also reach the following and suggested
        // flows.
        followsPagesSeed.requestUrl(url)
    }

    override fun followersForceRefresh(username: String) = refresh.accept(getFollowersKey(username))

    override fun followingForceRefresh(username: String) = refresh.accept(getFollowingKey(username))

    override fun suggestedForceRefresh(username: String) = refresh.accept(getSuggestedKey(username))

    /**
     * Applies the same update-first pattern to subscriptions. Listeners on stream() see the new
     * state at once and then the reversed pair if the API fails.
     */
    class Subscribe(
        private val apiRepository: UserApiRepository,
        private val exceptionLogger: ExceptionLogger
    ) : UserService.Emitter {

        private val emitter = PublishRelay.create<Pair<String, Boolean>>()

        // publish().refCount() shares one upstream among all subscribers while at least one is
        // subscribed.
        private val stream: Flowable<Pair<String, Boolean>> = emitter.toFlowable(BackpressureStrategy.BUFFER).publish().refCount()

        override fun emit(username: String, isFollowing: Boolean) {
            emitter.accept(Pair(username, isFollowing))
            apiRepository.subscribe(username, isFollowing)
                .doOnSuccess {
                    if (!it.responseState) {
                        // Reverts only when the server answers with responseState false; errors
                        // are handled separately below.
                        emitter.accept(Pair(username, !isFollowing))
                    }
                }
                .doOnError {
                    emitter.accept(Pair(username, !isFollowing))
                }
                .ignoreElement()
                .subscribe(
                    {
                    },
                    {
                        exceptionLogger.logException(RuntimeException(it))
                    }
                )
        }

        fun stream(): Flowable<Pair<String, Boolean>> = stream

    }

    /**
     * Declared after the methods but initialised with the other properties at construction.
     * followEmitter reads followStream only when called, so this order works.
     */
    private val followRelay = PublishRelay.create<Pair<String, Boolean>>()

    private val followStream = followRelay
        .toFlowable(BackpressureStrategy.BUFFER)
        .publish().refCount()


    /**
     * Distinct prefixes keep the list kinds from sharing keys in cacheListUsers and in the refresh
     * relay.
     */
    companion object {
        const val LIKERS = "LIKERS_"
        const val FOLLOWERS = "FOLLOWERS_"
        const val FOLLOWING = "FOLLOWING_"
        const val SUGGESTED = "SUGGESTED_"
    }
}
