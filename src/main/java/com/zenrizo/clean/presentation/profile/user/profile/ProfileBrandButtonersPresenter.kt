/*
 * Shows a user's brand-button posts. On start it renders the posts source on the main scheduler
 * and watches grid scroll positions on the computation scheduler to request the next page by
 * cursor. The subscriber stores the page size and cursor that the scroll handler reads. onStop
 * clears both subscriptions, and reload refreshes the source.
 */
package com.zenrizo.clean.presentation.profile.user.profile

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.feed2.BrandButtonerPostsSource
import app.feed2.UserlineUrlRefresher
import app.model.Page
import app.navigation.MainNavigation
import app.navigation.Navigator
import app.profile.closet.BrandProfileView
import com.zenrizo.clean.domain.post.UserlineException
import io.reactivex.subscribers.DisposableSubscriber
import io.reactivex.disposables.CompositeDisposable
import result.Result
import userline.data.Post
import io.reactivex.Scheduler

class ProfileBrandButtonersPresenter(
    private val navigator: Navigator,
    private val monolithOutNavigator: MainNavigation,
    private val userlineBrandButtoners: BrandButtonerPostsSource,
    private val userlineUrlUseCase: UserlineUrlRefresher,
    private val userId: String,
    private val mainScheduler: Scheduler,
    private val computationScheduler: Scheduler,
    private val view: BrandProfileView
) : DefaultLifecycleObserver {

    /**
     * Size of the last successful page, the bound the scroll threshold is measured against.
     */
    private var postCount: Int = 0
    /**
     * Cursor for the next page; null stops scroll requests and tells the view there is nothing
     * more.
     */
    private var nextCursor: String? = null
    private val disposables = CompositeDisposable()

    override fun onStart(owner: LifecycleOwner) {
        disposables.add(
            userlineBrandButtoners
                .posts()
                .subscribeOn(computationScheduler)
                .observeOn(mainScheduler)
                .subscribeWith(GetBrandPostsSubscriber())
        )

        // Loads the next page once the scroll position gets close to the end of the loaded posts.
        disposables.add(
            view.getPostsRecyclerObservable()
                .observeOn(computationScheduler)
                .distinctUntilChanged()
                .subscribe(
                    { position ->
                        val cursor = nextCursor
                        // The threshold here is four positions. With 30 posts and a cursor,
                        // position 26 requests more (26 + 4 >= 30) and 25 does not.
                        if (position + 4 >= postCount && cursor != null) {
                            userlineUrlUseCase.accept(cursor)
                        }
                    },
                    { throw RuntimeException(it) }
                )
        )
    }

    override fun onStop(owner: LifecycleOwner) {
        disposables.clear()
    }

    fun openBrandPage() {
        // Opens the control panel through the main navigation; userId plays no part here.
        monolithOutNavigator.openControlPanel()
    }

    fun openPost(postId: String) {
        // Post ids are opened in the context of this presenter's userId.
        navigator.showUserPost(userId, postId)
    }

    fun reload() {
        userlineBrandButtoners.refresh()
    }

    inner class GetBrandPostsSubscriber :
        DisposableSubscriber<Result<UserlineException, Page<List<Post>>>>() {
        override fun onNext(response: Result<UserlineException, Page<List<Post>>>) {
            // A failure shows the loading state and leaves nextCursor and postCount from the
            // previous success, so scrolling can still request that cursor.
            when (response) {
                is Result.Left -> {
                    view.showLoading()
                }
                is Result.Right -> {
                    // Only data and next are destructured; the previous cursor of the page is
                    // ignored.
                    val (data, next) = response.value
                    nextCursor = next
                    postCount = data.size
                    view.showPosts(data, nextCursor != null)
                }
            }
        }

        /**
         * The posts stream is treated as never ending, so completion or an error is rethrown as
         * RuntimeException.
         */
        override fun onComplete() {
            throw RuntimeException("GetBrandPostsSubscriber completed")
        }

        override fun onError(e: Throwable) {
            throw RuntimeException("GetBrandPostsSubscriber error", e)
        }
    }

    companion object
}
