/*
 * Base presenter for a profile grid of posts that loads pages as the user scrolls. onStart
 * subscribes to the posts source, mapped to Response on the computation scheduler and delivered on
 * main, and to the view's scroll positions. Each loaded page stores the next-page URL and the item
 * count, which onUserlineNext and loadMore read to pass that URL to the URL refresher. onStop
 * disposes both subscriptions, so every start subscribes again. Subclasses supply the post click
 * handling.
 */
package com.zenrizo.clean.presentation.profile.grid

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.zenrizo.clean.data.base.extensions.toResponse
import app.combine.ProfileGridCallbacks
import app.combine.ProfileGridView
import app.feed2.UserlinePostsSource
import app.feed2.UserlineUrlRefresher
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.disposables.Disposable
import io.reactivex.observers.DisposableObserver
import app.model.Page
import app.model.Response
import userline.data.Post

abstract class AbstractGridPresenter(
        private val view: ProfileGridView,
        private val userlineUseCase: UserlinePostsSource,
        private val userlineUrlUseCase: UserlineUrlRefresher,
        private val computation: Scheduler,
        private val main: Scheduler
) : ProfileGridCallbacks, DefaultLifecycleObserver {

    /**
     * Size of the latest loaded page only, compared with scroll positions.
     */
    private var itemCount = 0

    /**
     * Null when the latest page has no next URL, which stops all further page loads.
     */
    private var nextPage: String? = null
    private var userlineSubscription: Disposable? = null
    private var scrollSubscription: Disposable? = null

    private fun loadNextPage(url: String) {
        userlineUrlUseCase.accept(url)
    }

    /**
     * Converts each posts value with toResponse and runs the upstream work on the computation
     * scheduler.
     */
    private fun observeUserline(): Observable<Response<Page<List<Post>>, Boolean>> {
        return userlineUseCase.posts().toObservable()
            .map { it.toResponse() }
            .subscribeOn(computation)
    }

    override fun onStart(owner: LifecycleOwner) {
        userlineSubscription = observeUserline()
                .observeOn(main)
                .subscribeWith(UserlineSubscriber())

        scrollSubscription = view.recyclerObservable
                .share()
                .subscribe(::onUserlineNext, ::onUserlineError)
    }

    inner class UserlineSubscriber : DisposableObserver<Response<Page<List<Post>>, Boolean>>() {

        override fun onComplete() = Unit

        override fun onNext(result: Response<Page<List<Post>>, Boolean>) = onUserlineLoaded(result)

        fun onUserlineLoaded(result: Response<Page<List<Post>>, Boolean>) {
            // Both calls run before the payload is read, so every result first resets the view
            // before showing items or hiding the progress.
            view.showNoItems()
            view.showProgress()
            (result.payload)?.let { postsPage ->
                nextPage = postsPage.next
                postsPage.data.also { posts ->
                    itemCount = posts.size
                    if (posts.isNotEmpty()) {
                        // The flag is true only when another page URL exists.
                        view.showItems(posts, postsPage.next != null)
                    } else {
                        view.hideProgress()
                    }
                }
            } ?: view.hideProgress()
        }

        /**
         * A stream error is rethrown wrapped in a RuntimeException.
         */
        override fun onError(exception: Throwable) = throw RuntimeException(exception)
    }

    // Loads the next page once the scroll position is within six items of the end.
    private fun onUserlineNext(pos: Int) {
        // With itemCount 30, position 24 gives 24 + 6 = 30 and loads the next page, while position
        // 23 does not.
        if ((pos + 6 >= itemCount)) {
            val url = nextPage
            url?.let { loadNextPage(it) }
        }
    }

    /**
     * Declared Nothing because it always throws.
     */
    private fun onUserlineError(e: Throwable): Nothing = throw RuntimeException(e)

    override fun onStop(owner: LifecycleOwner) {
        // Safe calls cover onStop running before onStart has set either subscription.
        userlineSubscription?.dispose()
        scrollSubscription?.dispose()
    }

    open fun retry() {
        // Refreshes the posts source itself instead of loading a page URL.
        userlineUseCase.refresh()
    }

    /** Opens the tapped post; the subclass holds the navigator. */
    abstract fun onPostClick(postId: String)

    /** The adapter reached its loader row: asks for the next page, if there is one. */
    open fun loadMore() {
        // Unlike onUserlineNext, this skips the position check and loads whenever a next URL is
        // known.
        nextPage?.let { loadNextPage(it) }
    }
}
