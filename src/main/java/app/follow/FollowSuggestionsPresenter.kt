/*
 * Loads trending users for the chosen styles, shows the first five, and follows every fetched
 * user. It tells the view it is ready only once both the follow request has settled and
 * onViewReady has been called, in either order. setSelection must run before loadTrendingUsers.
 * Results are observed on the main scheduler, so view calls happen there, and subscriptions are
 * collected in one CompositeDisposable.
 */
package app.follow

import app.base2.BasePresenter
import app.profiles.UserDiscover
import result.Result
import discover.FollowUsersInteractor
import discover.TrendingUsersInteractor
import io.reactivex.Scheduler
import io.reactivex.disposables.CompositeDisposable
import java.util.Date

class FollowSuggestionsPresenter(
    private val followMultipleUseCase: FollowUsersInteractor,
    private val getFollowTrendingUseCase: TrendingUsersInteractor,
    private val main: Scheduler
) : BasePresenter<SuggestionsView>() {

    private val disposables: CompositeDisposable = CompositeDisposable()
    private var requestFinished: Boolean = false
    private var viewReady: Boolean = false

    /**
     * lateinit: reading it before setSelection throws UninitializedPropertyAccessException.
     */
    private lateinit var selectedStyles: List<Long>
    private lateinit var birthDate: Date

    override fun loadTrendingUsers() {
        disposables.add(
            getFollowTrendingUseCase
                .getTrendingUsers(selectedStyles)
                .toFlowable()
                .observeOn(main)
                .subscribeWith(SuggestionsObserver())
        )
    }

    fun onViewReady() {
        viewReady = true
        notifyIfReady()
    }

    fun setSelection(selectedStyles: List<Long>, birthDate: Date) {
        this.selectedStyles = selectedStyles
        this.birthDate = birthDate
    }

    /**
     * onReady fires only when both flags are true. Whichever of onViewReady or the request outcome
     * comes second triggers it.
     */
    private fun notifyIfReady() {
        if (viewReady && requestFinished) {
            presenterView.onReady()
        }
    }

    private inner class SuggestionsObserver : PresenterCallback<Result<Throwable, List<UserDiscover>>>() {
        override fun onNext(result: Result<Throwable, List<UserDiscover>>) {
            when (result) {
                is Result.Success -> {
                    val users: List<UserToFollow> = result.value
                        .map {
                            UserToFollow(it.id, it.username, it.name, it.profilePic?.medium)
                        }

                    // Only five are shown, but followUsers receives every fetched id. For example,
                    // with 8 results, 5 are displayed and 8 are followed.
                    presenterView.showUsers(users.take(5))
                    if (users.isNotEmpty()) {
                        disposables.add(
                            followMultipleUseCase.followUsers(users.map { it.id.toLong() })
                                .toFlowable()
                                .observeOn(main)
                                .subscribeWith(VoidResultObserver()))
                    } else {
                        // With no users there is nothing to follow, so the request counts as
                        // finished here. A Failure shows an error and leaves requestFinished
                        // false.
                        requestFinished = true
                        notifyIfReady()
                    }
                }
                is Result.Failure -> {
                    presenterView.showError()
                }
            }
        }
    }

    /**
     * Success, failure and stream errors all mark the request finished, so the view still becomes
     * ready if following fails.
     */
    private inner class VoidResultObserver : PresenterObserver<Result<Throwable, Unit>>() {
        override fun onNext(voidResult: Result<Throwable, Unit>) {
            requestFinished = true
            notifyIfReady()
        }

        override fun onError(e: Throwable) {
            requestFinished = true
            notifyIfReady()
        }
    }
}
