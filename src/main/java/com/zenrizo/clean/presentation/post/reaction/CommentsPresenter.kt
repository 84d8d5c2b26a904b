/*
 * Drives a post's comment screen as a lifecycle observer. onStart records the post and owner ids,
 * shows the caption, fetches a user id from getMeUseCase for the view, and subscribes to the
 * comment stream, seeded by an initial page. Each page received updates the shared nextCursor and
 * commentsCount fields, which the scroll observer reads to decide when to ask for the next page by
 * URL. publishComment, refreshComments and deleteComment read postId, so they must run after
 * onStart. Every subscription goes into one CompositeDisposable, which is cleared on stop.
 */
package com.zenrizo.clean.presentation.post.reaction

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

import app.comments.CommentsView

import app.feed2.CommentsSource
import app.feed2.CommentsUrlRefresher

import result.Result

import app.model.Page
import app.model.Response

import app.profile.CommentUseCase
import app.profile.DeleteCommentUseCase
import app.profile.SelfUseCase

import io.reactivex.Scheduler

import io.reactivex.disposables.CompositeDisposable

import io.reactivex.observers.DisposableSingleObserver

import io.reactivex.subscribers.DisposableSubscriber

import userline.data.Comment
import userline.data.Post

class CommentsPresenter(
    private val getMeUseCase: SelfUseCase,
    private val getPostCommentsUseCase: CommentsSource,
    private val commentsUrlUseCase: CommentsUrlRefresher,
    private val publishCommentUseCase: CommentUseCase,
    private val deleteCommentUseCase: DeleteCommentUseCase,
    private val computation: Scheduler,
    private val main: Scheduler,
    private val view: CommentsView,
    private val post: Post
) : DefaultLifecycleObserver {
    /**
     * clear() in onStop keeps this container usable, so a later onStart can add new subscriptions
     * to it.
     */
    private val disposables = CompositeDisposable()

    /**
     * Set in onStart; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var postId: String
    private lateinit var postOwnerId: String
    /**
     * Written by the initial fetch and by each page in CommentsPresenterFetchSubscriber, and read
     * by the scroll filter; a null nextCursor stops paging.
     */
    private var commentsCount: Int = 0
    private var nextCursor: String? = null

    // Requests the next page of comments once the list is scrolled close to its end.
    private fun observeCommentsScroll() {
        // With VISIBLE_ITEM_COUNT 2 and 20 comments, position 18 passes (18 + 2 >= 20) but 17 does
        // not. distinctUntilChanged stops a repeated position from sending the same request twice.
        disposables.add(
            view.getCommentsRecyclerObservable()
                .distinctUntilChanged()
                .filter { it + VISIBLE_ITEM_COUNT >= commentsCount }
                .filter { nextCursor != null }
                .subscribe(
                    { commentsUrlUseCase.refreshByUrl(nextCursor!!) },
                    { throw RuntimeException(it) }
                )
        )
    }

    fun publishComment(comment: String) {
        // The use case runs on the computation scheduler, and the view receives the response state
        // on main.
        disposables.add(
            publishCommentUseCase.comment(postId, comment)
                .subscribeOn(computation)
                .observeOn(main)
                .subscribeWith(DeleteCommentSubscriber())
        )
    }

    fun refreshComments() {
        // Passes no page and true, where onStart passes a page and false.
        getPostCommentsUseCase.comments(postId, null, true)
    }

    fun openUserProfile(userId: String) =
        view.openUserComments(userId)

    override fun onStart(owner: LifecycleOwner) {
        postId = post.id
        postOwnerId = post.user.id

        view.setCaption(post.caption)

        // Only Right values pass the filter, so the Left branch in map is never reached.
        // singleOrError fails if no value, or more than one value, passes.
        disposables.add(
            getMeUseCase.loadMe()
                .filter { it.isRight() }
                .map { either ->
                    when (either) {
                        is Result.Right -> either.value
                        is Result.Left -> throw either.value
                    }
                }
                .singleOrError()
                .observeOn(main)
                .subscribeWith(CommentOwnerSubscriber())
        )

        // The first page seeds the cursor and count before the continuing stream starts. A null
        // page gives count 0 and a null cursor, so scrolling requests nothing.
        disposables.add(
            getPostCommentsUseCase.initialComments(post.id)
                .flatMapPublisher { (page, _) ->
                    nextCursor = page?.next
                    commentsCount = page?.data?.size ?: 0
                    getPostCommentsUseCase.comments(post.id, page, false) }
                .subscribeOn(computation)
                .observeOn(main)
                .subscribeWith(CommentsPresenterFetchSubscriber())
        )
        observeCommentsScroll()
    }

    override fun onStop(owner: LifecycleOwner) {
        disposables.clear()
    }

    fun deleteComment(commentId: String) =
        deleteCommentUseCase.deleteComment(postId, commentId)

    inner class CommentsPresenterFetchSubscriber :
        DisposableSubscriber<Response<Page<List<Comment>>?, Boolean>>() {
        override fun onNext(response: Response<Page<List<Comment>>?, Boolean>) {
            // A null payload shows retry. Otherwise the cursor and count are updated, and
            // showComments learns whether more pages exist.
            response.payload?.let {
                nextCursor = it.next
                commentsCount = it.data.size
                view.showComments(it.data, it.next != null)
            } ?: view.showRetry()
        }

        override fun onComplete() {}

        override fun onError(e: Throwable) {
            throw RuntimeException("GetPostCommentsSubscriber error", e)
        }
    }

    inner class CommentOwnerSubscriber : DisposableSingleObserver<String>() {

        override fun onSuccess(userId: String) {
            // The post owner's id comes first, then the fetched user id.
            view.setOwnerIds(postOwnerId, userId)
        }

        override fun onError(e: Throwable) {
            throw RuntimeException(e)
        }
    }

    /**
     * Used by publishComment to show the returned responseState.
     */
    inner class DeleteCommentSubscriber : DisposableSingleObserver<Response<Unit?, Boolean>>() {

        override fun onSuccess(response: Response<Unit?, Boolean>) {
            view.setSuccessfulMessage(response.responseState)
        }

        override fun onError(e: Throwable) {
            throw RuntimeException("GetPostCommentsSubscriber error", e)
        }
    }

    companion object {
        private const val VISIBLE_ITEM_COUNT = 2
    }
}
