/*
 * Binds a post to the reactions view when the lifecycle is created. The post comes from the
 * constructor or, when that is null, from the first post that postUseCase.posts() returns. The
 * post-cell A/B flag is read once and used for both paths. All subscriptions share one
 * CompositeDisposable, which is cleared on destroy.
 */
package com.zenrizo.clean.presentation.post.reaction

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

import app.abtest.PostCellAbTest

import app.comments.ReactionsView

import app.feed2.PostSource

import result.Result

import io.reactivex.Scheduler

import io.reactivex.disposables.CompositeDisposable

import userline.data.Post

class PostReactionPresenter(
    private val view: ReactionsView,
    private val postUseCase: PostSource,
    private val post: Post?,
    private val main: Scheduler,
    private val computation: Scheduler,
    private val postCellABTestUseCase: PostCellAbTest
) : DefaultLifecycleObserver {

    private val disposables = CompositeDisposable()

    override fun onCreate(owner: LifecycleOwner) {
        val isPostCellActive = postCellABTestUseCase.isPostCellEnabled
        if (post != null) {
            view.bindPost(post,isPostCellActive)
        } else {
            // No post was handed over, so it is loaded from the use case.
            view.showError()
            postUseCase.posts()
                .subscribeOn(computation)
                .observeOn(main)
                .subscribe(
                    {
                        when(it) {
                            is Result.Right ->
                            {
                                // Takes the first post of the loaded page and also shows its
                                // comment count.
                                val post = it.value.data[0]
                                view.bindPost(post, isPostCellActive)
                                view.setCommentCount(post.commentCount)
                            }
                            is Result.Left -> view.showLoading()
                        }
                        // Runs after both the Right and the Left case.
                        view.hideContent()
                    },
                    {
                        // A stream error leaves the view in the same state as a Left result.
                        view.showLoading()
                        view.hideContent()
                    })
                .let(disposables::add)
        }
        // Retry taps are handled whether or not a post was given, and each one calls
        // postUseCase.refresh().
        disposables.addAll(
            view.getRetryObservable().subscribe {
                postUseCase.refresh()
            }
        )
    }

    /**
     * Disposes the load and retry subscriptions together.
     */
    override fun onDestroy(owner: LifecycleOwner) = disposables.clear()
}
