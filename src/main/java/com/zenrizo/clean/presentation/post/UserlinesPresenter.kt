/*
 * Presents a paged list of a user's posts on a view, pairing each page result with the current
 * user's id before showing it. Posts from the source become feed items in one lazily built stream
 * that feeds the public item list, the page display and the paging logic. Scroll triggers of the
 * next kind request the next-page URL recorded from the latest result. Nothing flows until
 * onCreate subscribes and connects the shared streams. A loaded flag kept through saveState and
 * restoreState stops the first-load scroll and page-view log from happening again.
 */
package com.zenrizo.clean.presentation.post

import android.os.Bundle
import androidx.lifecycle.LifecycleOwner
import app.abtest.PostCellAbTest
import app.abtest.TagImprovementAbTest
import app.analytics2.WhatsAppEventLogger
import app.core.RecyclerViewPagingHelper
import app.feed2.UserlinePostsSource
import app.model.Page
import app.model.TextCallback
import app.profile.SelfUseCase
import app.system.SystemInfoReader
import com.zenrizo.clean.domain.post.UserlineException
import com.zenrizo.clean.presentation.feed.FeedItem
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.functions.Predicate
import io.reactivex.observers.DisposableObserver
import result.Result
import result.identity
import userline.data.Post

class UserlinesPresenter(
        private val view: UserlinePostView,
        private val useCase: UserlinePostsSource,
        private val userlineUrlUseCase: TextCallback,
        private val postIdToScroll: String?,
        private val getMeUseCase: SelfUseCase,
        private val userlinesEventManager: WhatsAppEventLogger,
        private val computation: Scheduler,
        private val main: Scheduler,
        private val systemInfoUseCase: SystemInfoReader,
        private val postCellABTestUseCase: PostCellAbTest,
        private val tagImprovementABTestUseCase: TagImprovementAbTest
) : BaseUserlinesPresenter(view, main) {

    /**
     * A failed page reaches this list as an empty list rather than as an error.
     */
    override val userlines: Observable<List<FeedItem>> by lazy {
        userlineObs.map(UserlinesExtractor).toObservable()
    }
    /**
     * Lazy, so every subscriber in this class gets the same mapped stream instance.
     */
    private val userlineObs by lazy {
        useCase.posts().map(UserlineMapper)
    }

    /**
     * True once a successful page has been shown; it gates the one-time scroll to postIdToScroll
     * and the first page-view log.
     */
    private var loaded: Boolean = false

    /**
     * Written by hasNext on each page result; a failure or a last page leaves it null, which stops
     * further next-page requests.
     */
    private var nextUrl: String? = null

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)

        // The doOnNext side effect runs only after connect() is called, because the stream is
        // published.
        val hasNext = userlineObs.doOnNext { either ->
            val page = if (either is Result.Success) identity(either.value) else null
            nextUrl = page?.next
        }
                .publish()

        val pageEvent = view.userlineEvents.filter(IsNextEventPredicate)
                .publish()

        // combineLatest waits until both the posts and the user have emitted once, then re-emits
        // whenever either emits, so refreshing only one of them still redraws the list.
        this.disposables.add(
                Observable.combineLatest(userlineObs.toObservable(),
                        getMeUseCase.loadMe().toObservable(),
                        BiFunction<Result<UserlineException, Page<List<FeedItem>>>, Result<Throwable, String>, UserlinesData> { posts, me -> UserlinesData(posts, me) })
                        .observeOn(main)
                        .subscribeWith(UserlinesSubscriber())
        )

        // Reads nextUrl when the trigger arrives on the computation scheduler, so it requests
        // whatever next page the latest result recorded.
        this.disposables.add(pageEvent.observeOn(computation).subscribe(Consumer {
            val url = nextUrl
            if (url != null) userlineUrlUseCase.accept(url)
        }, ThrowingErrorHandler))

        // Each loaded page is logged once per distinct page result.
        this.disposables.add(
                pageEvent.filter { nextUrl != null }
                        .zipWith(hasNext, BiFunction<RecyclerViewPagingHelper.ScrollTrigger, Result<UserlineException, Page<List<FeedItem>>>, Int> { _, either -> either.hashCode() })
                        .distinctUntilChanged()
                        .subscribe(Consumer { userlinesEventManager.logFeedPageViewed(false) }, ThrowingErrorSink)
        )

        // Shared streams start emitting once all subscribers are attached.
        disposables.addAll(hasNext.connect(), pageEvent.connect())
    }

    /**
     * Refreshes only the posts, without showing the loading state or reloading the user.
     */
    fun reset() {
        useCase.refresh()
    }

    /**
     * Keeps only next triggers, so every other trigger value neither requests a page nor counts
     * toward page-view logging.
     */
    private object IsNextEventPredicate : Predicate<RecyclerViewPagingHelper.ScrollTrigger> {

        override fun test(scrollTrigger : RecyclerViewPagingHelper.ScrollTrigger): Boolean =
            scrollTrigger == RecyclerViewPagingHelper.ScrollTrigger.next
    }

    /**
     * A Failure result, or a success without a page, gives an empty list.
     */
    private object UserlinesExtractor : Function<Result<UserlineException, Page<List<FeedItem>>>, List<FeedItem>> {
        override fun apply(either: Result<UserlineException, Page<List<FeedItem>>>): List<FeedItem> {
            val page = if (either is Result.Success) identity(either.value) else null
            return page?.data ?: emptyList()
        }
    }

    /**
     * Success wraps each Post in FeedItem.PostItem and keeps the page's next and previous links.
     * Anything else is cast unchanged, because a non-success carries only the error.
     */
    private object UserlineMapper : Function<Result<UserlineException, Page<List<Post>>>, Result<UserlineException, Page<List<FeedItem>>>> {
        @Suppress("UNCHECKED_CAST")
        override fun apply(either: Result<UserlineException, Page<List<Post>>>): Result<UserlineException, Page<List<FeedItem>>> {
            return when (either) {
                is Result.Success -> {
                    val page = either.value
                    val list = page.data.map { FeedItem.PostItem(it) }
                    Result.Success(Page(list, page.next, page.previous))
                }

                else -> {
                    either as Result<UserlineException, Page<List<FeedItem>>>
                }
            }
        }
    }

    /**
     * onError wraps and rethrows the error, so a failure on the combined stream is not turned into
     * a view state.
     */
    private inner class UserlinesSubscriber : DisposableObserver<UserlinesData>() {
        override fun onComplete() {}

        override fun onError(e: Throwable) {
            throw RuntimeException(e)
        }

        override fun onNext(data: UserlinesData) {
            val meResponse = data.me
            // A failure to load the user shows the error state whatever the page result was.
            when (meResponse) {
                is Result.Success -> {
                    val selfId = meResponse.value
                    val pageResponse = data.response
                    when (pageResponse) {
                        is Result.Success -> {
                            val page = pageResponse.value
                            val posts = page.data
                            // -1 means no scroll. For example, with items [A, B, C] and
                            // postIdToScroll matching B, the scroll position is 1. It is computed
                            // only before the first successful display, so later pages never jump
                            // back.
                            val scrollToPosition = if (postIdToScroll != null && !loaded) indexOfPost(postIdToScroll, posts) else -1
                            view.showPosts(posts, scrollToPosition, page.next != null, selfId, systemInfoUseCase.adsInfo, postCellABTestUseCase.isPostCellEnabled, tagImprovementABTestUseCase.isTagImprovementEnabled)
                            // Only the first page is logged here; pages loaded later are logged by
                            // the zipped trigger pipeline in onCreate.
                            if (!loaded) userlinesEventManager.logFeedPageViewed(false)
                            loaded = true
                        }
                        is Result.Failure -> {
                            val error = pageResponse.value
                            // Only a missing post shows the empty state; every other page error
                            // shows the error state.
                            if (error is UserlineException.PostDoesNotExist) view.showEmpty()
                            else view.showError()
                        }
                    }
                }

                is Result.Failure -> {
                    val error = meResponse.value
                    view.showError()
                }
            }
        }

        /**
         * Counts every item, including ones that are not PostItem, so the result is an index into
         * the full list given to the view.
         */
        private fun indexOfPost(postId: String, posts: List<FeedItem>): Int {
            var position = 0
            for (item in posts) {
                if (item is FeedItem.PostItem && item.post.id == postId) {
                    return position
                }
                position++
            }
            return -1
        }

    }

    /**
     * Wraps and rethrows errors from the next-page request stream.
     */
    private object ThrowingErrorHandler : Consumer<Throwable> {
        override fun accept(throwable: Throwable) {
            throw RuntimeException(throwable)
        }
    }

    /**
     * Behaves the same as ThrowingErrorHandler; it is used by the page-view logging stream.
     */
    private object ThrowingErrorSink : Consumer<Throwable> {
        override fun accept(throwable: Throwable) {
            throw RuntimeException(throwable)
        }
    }

    /**
     * Call this before the first page arrives; once a restored true is set, the scroll and
     * first-page log are skipped.
     */
    fun restoreState(state: Bundle) {
        loaded = state.getBoolean(STATE_LOADED)
    }

    /**
     * Shows the loading state, then reloads both the posts and the current user.
     */
    fun release() {
        view.showLoading()
        useCase.refresh()
        getMeUseCase.refreshMe()
    }

    /**
     * Stores only the loaded flag; the page data itself is not saved.
     */
    fun saveState(): Bundle {
        val state = Bundle()
        state.putBoolean(STATE_LOADED, loaded)
        return state
    }

    companion object {
        private const val STATE_LOADED = "STATE_LOADED"
    }
}
