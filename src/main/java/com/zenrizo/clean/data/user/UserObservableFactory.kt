/*
 * Builds one user-list stream by turning each input (initial load, refresh triggers, pagination
 * results, follow and subscribe events) into a function from the old state to the new state, then
 * folding those functions in order with scan. The seed's function comes first through concat; only
 * after it completes are the refresh, page, follow and subscribe functions merged and applied in
 * the order they arrive. Each function carries a forceRefresh flag, and refresh functions get a
 * fresh UUID so that distinctUntilChanged still passes an unchanged response after a refresh.
 */
package com.zenrizo.clean.data.user

import app.model.Page
import app.model.Response
import app.profiles.User
import com.zenrizo.clean.data.base.PaginationState
import java.util.UUID
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.Single

/*
 * Reactive store implementation (no actions, only funcs)
 * Input streams are:
 *  - seed: single Response<Page<List<User>>, Boolean>
 *  - pagesSeed: stream of Response<Page<List<User>>, PaginationState<Boolean>>
 *  - refreshSeed: stream of any item
 *  - follow: stream of Pair<String, Boolean>
 *  - subscribe: stream of Pair<String, Boolean>
 */
class UserObservableFactory(followObservable: Observable<kotlin.Pair<kotlin.String, kotlin.Boolean>>, private val subscribeStream: Flowable<kotlin.Pair<kotlin.String, kotlin.Boolean>>) {
    /**
     * BUFFER keeps every follow event queued when downstream requests lag, so no follow change is
     * dropped.
     */
    private val followStream: Flowable<Pair<String, Boolean>> =
            followObservable.toFlowable(BackpressureStrategy.BUFFER)

    internal
    /**
     * Appends nextPage's data after currentPage's and keeps the outer links: for example, [a,b]
     * with previous p0 plus [c] with next n2 gives [a,b,c], next n2, previous p0. Called with the
     * arguments swapped, it prepends an earlier page.
     */
    fun <T> combine(currentPage: Page<List<T>>, nextPage: Page<List<T>>): Page<List<T>> {
        return Page(currentPage.data + nextPage.data,
                nextPage.next,
                currentPage.previous)
    }

    private
    fun refresh(seed: Single<Response<Page<List<User>>, Boolean>>,
                refreshSeed: Flowable<*>): Flowable<(Response<Page<List<User>>, Boolean>) -> Response<Page<List<User>>, Boolean>> {
        // switchMap re-subscribes to seed on each trigger and drops a seed call still in flight
        // when a newer trigger arrives; the resulting function ignores the old state and replaces
        // it whole.
        return refreshSeed
                .switchMap { seed.toFlowable() }
                .map { response -> { _: Response<Page<List<User>>, Boolean> -> response } }

    }

    private
    fun mainData(seed: Single<Response<Page<List<User>>, Boolean>>): Single<(Response<Page<List<User>>, Boolean>) -> Response<Page<List<User>>, Boolean>> {
        // Replaces the placeholder initial state with the first loaded response, ignoring what it
        // receives.
        return seed
                .map { response -> { _: Response<Page<List<User>>, Boolean> -> response } }
    }

    private
    fun pages(pagesSeed: Flowable<Response<Page<List<User>>, PaginationState<Boolean>>>): Flowable<(Response<Page<List<User>>, Boolean>) -> Response<Page<List<User>>, Boolean>> {
        return pagesSeed
                .map { response ->
                    { oldResponse: Response<Page<List<User>>, Boolean> ->
                        val oldPage = oldResponse.payload
                        // With no loaded page there is nothing to extend, so the pagination result
                        // is ignored.
                        if (oldPage == null) {
                            oldResponse
                        } else {
                            val paginationState = response.responseState
                            val paginationUrl = paginationState.url
                            val paginationNoNetworkFlag = paginationState.state
                            // Only a result whose url equals the current next or previous link is
                            // applied; a result for any other url leaves the state as it is.
                            when (paginationUrl) {
                                // A true flag merges the new page, and its payload must then be
                                // non-null; a false flag keeps the old page but stores false as
                                // the response state.
                                oldPage.next -> Response(if (paginationNoNetworkFlag) combine(oldPage, response.payload!!) else oldPage, paginationNoNetworkFlag)
                                // For the previous link the new page's data go first, the old next
                                // link is kept and the new page's previous link is used.
                                oldPage.previous -> Response(if (paginationNoNetworkFlag) combine(response.payload!!, oldPage) else oldPage, paginationNoNetworkFlag)
                                else -> oldResponse
                            }
                        }
                    }
                }
    }

    private
    fun follow(removeFromList: Boolean): Flowable<(Response<Page<List<User>>, Boolean>) -> Response<Page<List<User>>, Boolean>> {
        return followStream.map { followEvent ->
            { oldResponse: Response<Page<List<User>>, Boolean> ->
                oldResponse.payload?.let { oldPage ->
                    val isFollowing = followEvent.second
                    // Users are only marked when following or when removeFromList is false; an
                    // unfollow with removeFromList set drops every user with that username
                    // instead.
                    val users = if (isFollowing || !removeFromList) {
                        getUsersWith(followEvent, oldPage) {
                            it.withFollowing(
                                    isFollowing)
                        }
                    } else {
                        val username = followEvent.first
                        oldPage.data.filter { it.username != username }
                    }

                    // Links and the existing response state are kept; only the user list changes.
                    Response(oldPage.copy(data = users), oldResponse.responseState)
                } ?: oldResponse
            }
        }
    }

    private
    fun subscribe(): Flowable<(Response<Page<List<User>>, Boolean>) -> Response<Page<List<User>>, Boolean>> {
        return subscribeStream.map { subscribeEvent ->
            { oldResponse: Response<Page<List<User>>, Boolean> ->
                oldResponse.payload?.let { oldPage ->
                    val users = getUsersWith(subscribeEvent, oldPage) {
                        // Unlike follow, a subscribe event never removes users; it only updates
                        // the matching entries.
                        it.withSubscribed(
                                subscribeEvent.second)
                    }
                    Response(oldPage.copy(data = users), oldResponse.responseState)
                } ?: oldResponse
            }
        }
    }

    internal
    /**
     * Works on a copy of the page's list and replaces every entry whose username matches,
     * duplicates included; with no match it returns an equal copy.
     */
    fun getUsersWith(event: Pair<String, Boolean>,
                     page: Page<List<User>>,
                     update: (User) -> User): List<User> {
        val username = event.first
        val newUsers = page.data.toMutableList()
        for (user in newUsers.indices) {
            if (newUsers[user].username == username) {
                newUsers[user] = update(newUsers[user])
            }
        }
        return newUsers
    }

    private
    fun wrapRefresh(flowable: Flowable<(Response<Page<List<User>>, Boolean>) -> Response<Page<List<User>>, Boolean>>,
                    forceRefresh: Boolean): Flowable<FuncPair> {
        // Tags each state function with whether applying it should start a new UUID generation.
        return flowable.map { function -> FuncPair(function, forceRefresh) }
    }

    /**
     * Provides an entry point that combines all data sources into one observable.
     * @param seed standard data source (all actions, except for those defined here)
     * @param pagesSeed pagination data source
     * @param refreshSeed if it emits an item, then trigger a refresh
     * @param removeFromList whether a user is removed from the list when unfollowed.
     *
     */
    fun generateObservable(seed: Single<Response<Page<List<User>>, Boolean>>,
                           pagesSeed: Flowable<Response<Page<List<User>>, PaginationState<Boolean>>>,
                           refreshSeed: Flowable<*>,
                           removeFromList: Boolean): Flowable<Response<Page<List<User>>, Boolean>> {
        // Identifies the state generation; it changes only when a refresh function is applied.
        val uuid = UUID.randomUUID()
        // Placeholder that scan emits first and skip(1) then drops, so subscribers never see it.
        val initialValue = Response(Page(emptyList<User>(), "any", "any"), false)

        // concat subscribes to the merged streams only after the seed emits and completes; an
        // error from the seed ends the whole pipeline.
        val pipeline = Flowable.concat(
                wrapRefresh(mainData(seed).toFlowable(), false),
                Flowable.merge(
                        wrapRefresh(refresh(seed, refreshSeed), forceRefresh = true),
                        wrapRefresh(pages(pagesSeed), forceRefresh = false),
                        wrapRefresh(follow(removeFromList), forceRefresh = false),
                        wrapRefresh(subscribe(), forceRefresh = false)
                ))
                .scan(UUIDPair(uuid, initialValue)) { previousResponse, (function, forceRefresh) -> // apply each emitted function to the previous state
                    val response = function(previousResponse.response)
                    // A refresh gets a new UUID so an equal response still counts as a change;
                    // other updates keep the UUID and repeats are filtered.
                    if (forceRefresh) UUIDPair(UUID.randomUUID(), response) else UUIDPair(previousResponse.uuid, response)
                }
                .skip(1)
                .distinctUntilChanged()
                .map { it.response }

        return pipeline
    }

    /**
     * Pairs a state function with its refresh flag so scan can destructure both.
     */
    private data class FuncPair(val function: (Response<Page<List<User>>, Boolean>) -> Response<Page<List<User>>, Boolean>,
                                val forceRefresh: Boolean)

    /**
     * distinctUntilChanged compares both fields through data-class equality.
     */
    private data class UUIDPair(val uuid: UUID, val response: Response<Page<List<User>>, Boolean>)
}
