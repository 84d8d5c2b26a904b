/*
 * Drives a closet screen. On start it merges three streams into one result and renders it on the
 * main scheduler: whether the viewer owns the closet, the closet's title and privacy, and the
 * paged posts. It also watches scroll positions and requests the next page. combineLatest emits
 * only after every source has emitted once, then again whenever any of them changes. The
 * subscriber writes postCount and nextCursor on each success, and the scroll handler, running on
 * the computation scheduler, reads them.
 */
package com.zenrizo.clean.presentation.profile.user.profile

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.analytics2.EventSource
import app.analytics2.LoadingTracker
import app.feed2.ClosetPostsSource
import app.feed2.ClosetSource
import app.feed2.UserlineUrlRefresher
import app.model.Page
import app.navigation.Navigator
import app.profile.ClosetEditUseCase
import app.profile.SelfUseCase
import app.profile.closet.ClosetView
import com.zenrizo.clean.domain.post.ClosetException
import com.zenrizo.clean.domain.post.UserlineException
import io.reactivex.subscribers.DisposableSubscriber
import io.reactivex.disposables.CompositeDisposable
import result.Result
import result.toFailure
import result.toSuccess
import userline.data.Closet
import userline.data.ClosetDeleteUseCase
import userline.data.ItemEdit
import userline.data.Post
import io.reactivex.Flowable
import io.reactivex.Scheduler

class ClosetPresenter(
    private val navigator: Navigator,
    private val closetId: String,
    private val userId: String?,
    private val meUseCase: SelfUseCase,
    private val getClosetUseCase: ClosetSource,
    private val editClosetUseCase: ClosetEditUseCase,
    userlineClosetFactory: ClosetPostsSource.ClosetPostsSourceFactory,
    private val userlineUrlUseCase: UserlineUrlRefresher,
    private val closetDeleteUseCase: ClosetDeleteUseCase,
    private val spinnerSeenEventManager: LoadingTracker,
    private val mainScheduler: Scheduler,
    private val computationScheduler: Scheduler,
    private val view: ClosetView,
    private val isAllLikes: Boolean
) : DefaultLifecycleObserver {

    /**
     * Size of the last successfully rendered page; the scroll handler compares positions against
     * it to decide when to fetch more.
     */
    private var postCount: Int = 0
    /**
     * Cursor of the next page from the last success; null means no further page, which both clears
     * the more-content flag passed to the view and stops scroll requests.
     */
    private var nextCursor: String? = null

    /**
     * Built once per presenter, so posts() and refresh() act on the same source for this closetId.
     */
    private val userlineClosetSource = userlineClosetFactory.create(closetId)
    private val disposables = CompositeDisposable()

    override fun onStart(owner: LifecycleOwner) {
        // In all-likes mode the title and privacy come from allLikesCloset, while the posts source
        // is still keyed by closetId.
        val closetSource = if (isAllLikes) getClosetUseCase.allLikesCloset() else getClosetUseCase.closet(closetId)

        // defer postpones calling loadClosetState until subscription, so each onStart evaluates
        // ownership again.
        val observable = Flowable.combineLatest(
            Flowable.defer(::loadClosetState),
            closetSource,
            userlineClosetSource.posts()
        ) { isMe, closet, posts ->
            combineClosetState(isMe, closet, posts)
        }

        disposables.add(
            observable
                .subscribeOn(computationScheduler)
                .observeOn(mainScheduler)
                .subscribeWith(ClosetSubscriber())
        )

        observePostsScroll()
    }

    override fun onStop(owner: LifecycleOwner) {
        // clear disposes the current subscriptions but keeps the composite usable, so the next
        // onStart can add new ones.
        disposables.clear()
    }

    fun openPost(closetName: String, postId: String) {
        navigator.showClosetPosts(closetId, closetName, postId)
    }

    fun releaseSources() {
        userlineClosetSource.refresh()
        meUseCase.refreshMe()
    }

    fun deleteCloset() {
        // userId!! throws NullPointerException if the presenter was built without a user id.
        closetDeleteUseCase.delete(userId!!, closetId)
    }

    fun editClosetTitle(title: String, isPrivate: Boolean) {
        // Only an empty title is rejected; a whitespace-only title passes and is saved.
        if (title.isEmpty())
            view.showTitleError(true)
        else {
            editClosetUseCase.editCloset(closetId, ItemEdit(isPrivate, title))
            view.showTitleError(false)
        }
    }

    fun trackSpinnerSeen() {
        spinnerSeenEventManager.trackGridLoading(EventSource.Closet)
    }

    data class ClosetWrap(
        val isMine: Boolean,
        val title: String,
        val isPrivate: Boolean,
        val posts: Page<List<Post>>
    )

    /**
     * Renders each combined result. ClosetDoesNotExist shows the not-found state and any other
     * failure shows retry. Completion or error of the combined stream is rethrown as
     * RuntimeException.
     */
    inner class ClosetSubscriber : DisposableSubscriber<Result<ClosetException, ClosetWrap>>() {
        override fun onNext(eitherResponse: Result<ClosetException, ClosetWrap>) {
            when (eitherResponse) {
                is Result.Right -> {
                    val closet = eitherResponse.value
                    val posts = closet.posts.data
                    nextCursor = closet.posts.next
                    postCount = posts.size

                    view.showContent(
                        closet.title,
                        closet.isPrivate,
                        closet.isMine,
                        posts,
                        nextCursor != null
                    )
                }
                is Result.Left -> {
                    if (eitherResponse.value is ClosetException.ClosetDoesNotExist) view.showNotFound()
                    else view.showRetry()
                }
            }
        }

        override fun onComplete() {
            throw RuntimeException("ClosetSubscriber completed")
        }

        override fun onError(e: Throwable) {
            throw RuntimeException("ClosetSubscriber error", e)
        }
    }

    /**
     * Checks ownership, then closet, then posts, and the first failure wins. For example, with
     * ownership resolved and the closet missing, the result is ClosetDoesNotExist even if posts
     * also failed. Ownership and posts failures are wrapped in ClosetException.Default, while
     * closet failures pass through unchanged.
     */
    private fun combineClosetState(
        isMe: Result<Throwable, Boolean>,
        closetEither: Result<ClosetException, Closet>,
        either: Result<UserlineException, Page<List<Post>>>
    ): Result<ClosetException, ClosetWrap> =
        when (isMe) {
            is Result.Right -> {
                val me = isMe.value
                when (closetEither) {
                    is Result.Right -> {
                        val closet = closetEither.value
                        when (either) {
                            is Result.Right -> {
                                val (data, next, previous) = either.value
                                ClosetWrap(
                                    me,
                                    closet.title,
                                    closet.isPrivate,
                                    Page(data, next, previous)
                                ).toSuccess()
                            }
                            is Result.Left -> ClosetException.Default(either.value).toFailure()
                        }
                    }
                    is Result.Left -> closetEither.value.toFailure()
                }
            }
            is Result.Left -> ClosetException.Default(isMe.value).toFailure()
        }

    /**
     * Without a userId a single false success is emitted, so the viewer is never treated as owner.
     * Otherwise each loaded self result becomes true only when its value equals userId, and
     * failures pass through unchanged.
     */
    private fun loadClosetState(): Flowable<Result<Throwable, Boolean>> =
        if (userId == null) Flowable.just(false.toSuccess())
        else meUseCase.loadMe().map { result ->
            when (result) {
                is Result.Right -> Result.Right(userId == result.value)
                is Result.Left -> result
            }
        }

    private fun observePostsScroll() {
        // Loads the next page once the scroll position gets close to the end of the loaded posts.
        disposables.add(
            view.getPostsRecyclerObservable()
                .observeOn(computationScheduler)
                .distinctUntilChanged()
                .subscribe(
                    { position ->
                        val cursor = nextCursor
                        // With 20 posts loaded and a cursor present, position 18 triggers (18 + 2
                        // >= 20) while 17 does not. distinctUntilChanged drops repeats of one
                        // position, but 18 followed by 19 calls accept twice with the same cursor.
                        if (position + 2 >= postCount && cursor != null) {
                            userlineUrlUseCase.accept(cursor)
                        }
                    },
                    { throw RuntimeException(it) }
                )
        )
    }
}
