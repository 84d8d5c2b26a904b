/*
 * Drives a profile's grid of looks. On start it combines two streams: whether the shown user is
 * the signed-in one, and the paged posts. Each combined emission is rendered on the main
 * scheduler. It also watches the list's scroll position to ask for the next page. The render path
 * records the loaded item count and next-page cursor, and the scroll path reads them on the
 * computation scheduler to decide when to page. Both subscriptions live in one composite that is
 * cleared on stop and refilled on the next start.
 */
package com.zenrizo.clean.presentation.profile.user.profile

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.analytics2.EventSource
import app.analytics2.LoadingTracker
import app.feed2.PostActions
import app.model.Page
import app.navigation.MainNavigation
import app.navigation.Navigator
import app.profile.SelfUseCase
import app.profile.closet.LooksView
import com.zenrizo.clean.domain.post.UserlineException
import com.zenrizo.clean.presentation.post.WhatIShareUseCase
import io.reactivex.Flowable
import io.reactivex.Scheduler
import io.reactivex.disposables.CompositeDisposable
import result.Result
import userline.data.Post

open class ProfileLooksPresenter(
    private val navigator: Navigator,
    private val outNavigator: MainNavigation,
    private val profilePostsUseCase: WhatIShareUseCase,
    private val postUseCase: PostActions,
    private val meUseCase: SelfUseCase,
    private val userId: String,
    private val spinnerSeenEventManager: LoadingTracker,
    private val main: Scheduler,
    private val computation: Scheduler,
    private val view: LooksView
) : DefaultLifecycleObserver {

    /**
     * Holds the size of the last rendered page's data. Together with cursor, it is the only state
     * shared between the render path and the scroll path.
     */
    private var itemCount = 0
    /**
     * This is the continuation cursor of the last rendered page. While it is null, scrolling never
     * requests another page.
     */
    private var cursor: String? = null
    private val disposables = CompositeDisposable()

    private fun loadMoreOnScroll() {
        // Repeated identical positions are dropped, so one position triggers at most one request.
        // For example, with itemCount 20, position 16 requests a page (16 + 4 >= 20) and position
        // 15 does not.
        disposables.add(
            view.getLooksRecyclerObservable()
                .observeOn(computation)
                .distinctUntilChanged()
                .subscribe({ position ->
                    val nextCursor = cursor
                    // Ask for the next page once the list is scrolled within 4 items of its end.
                    if (position!! + 4 >= itemCount && nextCursor != null) {
                        postUseCase.accept(nextCursor)
                    }
                }, { throw RuntimeException(it) })
        )
    }


    override fun onStart(owner: LifecycleOwner) {
        disposables.add(
            Flowable.combineLatest(
                meUseCase.loadMe().map {
                    // Turns the signed-in user's result into whether this profile is theirs,
                    // passing a Left through unchanged. combineLatest emits nothing until both
                    // this and the posts stream have emitted once.
                    when (it) {
                        is Result.Right -> Result.Right(userId == it.value)
                        is Result.Left -> it
                    }
                },
                profilePostsUseCase.posts(),
                { isMe, response -> response to isMe }
            )
                .subscribeOn(computation)
                .observeOn(main)
                .subscribeWith(ProfilePostsSubscriber())
        )
        loadMoreOnScroll()
    }

    override fun onStop(owner: LifecycleOwner) {
        // clear, unlike dispose, leaves the composite usable, so the next onStart can add fresh
        // subscriptions.
        disposables.clear()
    }

    open fun trackSpinnerSeen() {
        spinnerSeenEventManager.trackGridLoading(EventSource.Profile)
    }

    open fun navigateBack() {
        outNavigator.openPublishSource()
    }

    open fun openPost(postId: String) {
        navigator.showUserPost(userId, postId)
    }

    open fun refreshPosts() {
        // Refreshing both sources lets each input of the combined stream emit again.
        profilePostsUseCase.refresh()
        meUseCase.refreshMe()
    }

    inner class ProfilePostsSubscriber :
        io.reactivex.subscribers.DisposableSubscriber<Pair<Result<UserlineException, Page<List<Post>>>, Result<Throwable, Boolean>>>() {

        override fun onNext(pair: Pair<Result<UserlineException, Page<List<Post>>>, Result<Throwable, Boolean>>) {
            handleResult(pair)
        }

        /**
         * Failure or completion of the combined stream is rethrown wrapped. Only Left results
         * reach the view as a retry.
         */
        override fun onError(e: Throwable): Unit =
            throw RuntimeException("GetProfilePostsSubscriber error", e)

        override fun onComplete() {
            throw RuntimeException("GetProfilePostsSubscriber completed")
        }

        private fun handleResult(
            result: Pair<Result<UserlineException, Page<List<Post>>>, Result<Throwable, Boolean>>
        ) {
            val pagedResponse = result.first
            val isMeResponse = result.second
            // A failed own-user lookup shows retry, whatever the posts result is.
            when (isMeResponse) {
                is Result.Right -> {
                    val isMe = isMeResponse.value
                    when (pagedResponse) {
                        is Result.Right -> {
                            val page = pagedResponse.value
                            val posts = page.data
                            itemCount = posts.size
                            cursor = page.next
                            // An empty page shows the empty state, worded by isMe. Otherwise the
                            // posts are shown with a flag telling whether another page exists.
                            if (itemCount <= 0) {
                                view.showEmptyState(isMe)
                            } else {
                                view.showLooks(posts, cursor != null)
                            }
                        }

                        is Result.Left -> {
                            view.showRetry()
                        }
                    }
                }

                is Result.Left -> {
                    view.showRetry()
                }
            }
        }
    }

    companion object
}
