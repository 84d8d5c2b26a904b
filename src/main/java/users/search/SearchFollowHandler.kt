/*
 * Turns each user action into a stream of search results, observed on the main scheduler. A query
 * runs a search whose outcome is mapped to a SearchResult. Every new query, empty ones included,
 * first signals a shared relay, and takeUntil then ends any search still running, so earlier
 * queries stop emitting. Follow actions go straight to the follow handler and emit nothing.
 */
package users.search

import com.jakewharton.rxrelay2.Relay
import com.jakewharton.rxrelay2.PublishRelay
import discover.SearchUsersInteractor
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.Scheduler
import app.profiles.FollowHandler
import app.profiles.FollowingState
import app.profiles.toUser
import result.Result

/**
 * Handles search actions and setting user following.
 *
 * @param mainScheduler The scheduler on which the results are observed.
 */
class SearchFollowHandler(
        private val searchUsersUseCase: SearchUsersInteractor,
        private val followUserUseCase: FollowHandler,
        private val mainScheduler: Scheduler
) : Function1<UserAction, Flowable<out SearchResult>> {

    /**
     * Shared by all searches. Because a PublishRelay does not replay, a search subscribed after a
     * signal is not ended by that same signal.
     */
    private val actionSubject: Relay<Unit> = PublishRelay.create()

    private fun followUser(
            username: String,
            follow: Boolean,
            followingState: FollowingState,
            position: Int
    ): Flowable<SearchResult> {
        // This runs as soon as the action is handled, not on subscription. The empty flowable
        // means a follow never produces a state change here.
        followUserUseCase.setFollowing(username, follow, followingState, position)
        return Flowable.empty()
    }


    private fun searchAndUpdate(query: String): Flowable<SearchResult> {
        // Signals actionSubject before each new search, and its LATEST-buffered flowable is passed
        // to takeUntil along with the search results.
        actionSubject.accept(Unit)
        // Signalling before building the stream lets typing "a" then "ab" end the "a" search.
        return searchUsers(query).takeUntil(actionSubject.toFlowable(BackpressureStrategy.LATEST))
    }

    private fun searchUsers(query: String): Flowable<SearchResult> {
        // Empty users become NoUsersFound, and a non-empty list becomes ButtonersGathered with the
        // converted users. Any error becomes SearchFailed and the error itself is discarded.
        return searchUsersUseCase.searchUsers(query)
                .toFlowable().map { m ->
                    when (m) {
                        is Result.Right -> {
                            m.value.let { users ->
                                if (users.isEmpty()) {
                                    SearchResult.NoUsersFound
                                } else {
                                    SearchResult.ButtonersGathered(query, users.map { t -> t.toUser() })
                                }
                            }

                        }
                        is Result.Left -> m.value.let { error -> SearchResult.SearchFailed }
                    }
                }
    }

    override fun invoke(action: UserAction): Flowable<out SearchResult> {
        return (when (action) {
            is UserAction.GetButtoners -> {
                // A blank query skips the search but still signals the relay to end any running
                // search.
                if (action.query.isNotEmpty()) {
                    searchAndUpdate(action.query)
                } else {
                    actionSubject.accept(Unit)
                    // Because the query is empty, the reducer turns this into Data with an empty
                    // list rather than NoResults.
                    Flowable.just(
                            SearchResult.ButtonersGathered(
                                    action.query, emptyList()
                            )
                    )
                }
            }
            is UserAction.FollowUser -> followUser(
                    action.username, action.follow, action.followingState, action.position
            )
        })
                .observeOn(mainScheduler)
    }
}
