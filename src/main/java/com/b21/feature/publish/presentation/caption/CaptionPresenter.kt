/*
 * Binds a caption view to a CaptionFeature for the length of a lifecycle. On create, it subscribes
 * to three streams: feature states, which are rendered with showPost; feature news, which becomes
 * view calls; and the view's wishes, which become CaptionIntents. All three subscriptions share
 * one CompositeDisposable, which is released on destroy before the feature is cleared. An error on
 * any stream is rethrown as a RuntimeException. Completion of the state or news stream also
 * throws, because both streams must stay open while the screen lives.
 */
package com.b21.feature.publish.presentation.caption

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import io.reactivex.Observable
import pc.CaptionView
import pc.PostCreate
import app.caption.CaptionFeature
import app.caption.CaptionIntent
import app.caption.CaptionSideEffect
import io.reactivex.disposables.CompositeDisposable
import app.util.exhaustive

open class CaptionPresenter(
    private val view: CaptionView,
    private val feature: CaptionFeature,
    private val postCreate: PostCreate
) : DefaultLifecycleObserver {

    /**
     * Holds all three subscriptions so onDestroy can dispose of them together.
     */
    private val disposables = CompositeDisposable()

    override fun onCreate(owner: LifecycleOwner) {
        // Observable.wrap adapts the feature, which acts as an ObservableSource of states, so each
        // state it emits reaches view.showPost.
        Observable
            .wrap(feature)
            .subscribe(
                view::showPost,
                { throw RuntimeException(it) },
                this::failOnEmpty
            )
            .let(disposables::add)

        Observable
            .wrap(feature.news())
            .subscribe(
                this::news,
                { throw RuntimeException(it) },
                this::failOnComplete
            )
            .let(disposables::add)

        // This subscription has no completion handler, so unlike the two feature streams, the
        // view's wishes may complete without an error.
        Observable
            .wrap(view.wishes)
            .subscribe(
                { action ->
                    when (action) {
                        is CaptionAction.Submit -> {
                            // Without a post id, submitting goes back instead of publishing
                            if (postCreate.postId.isNullOrEmpty()) {
                                feature.accept(CaptionIntent.ClickBack)
                            } else {
                                feature.accept(CaptionIntent.ClickPublish)
                            }
                        }
                        is CaptionAction.ClickHashtag -> feature.accept(CaptionIntent.ClickHashtag(action.hashtag))
                        is CaptionAction.ClickHashtagAutocomplete -> {
                            feature.accept(
                                CaptionIntent.ClickHashtagAutocomplete(action.hashtag, action.cursorPosition)
                            )
                        }
                        is CaptionAction.TypeCaption -> {
                            feature.accept(CaptionIntent.TypeCaption(action.caption, action.cursorPosition))
                        }
                    }
                },
                { throw RuntimeException(it) }
            )
            .let(disposables::add)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        // Disposing first stops all three subscriptions before clear() runs, so nothing the
        // feature emits while clearing reaches the view.
        disposables.dispose()
        feature.clear()
    }

    private fun news(news: CaptionSideEffect) {
        // Each of the three side effects maps to one view call; the cursor position from
        // SetCursorPosition is passed to showTagCount.
        when (news) {
            is CaptionSideEffect.SetCursorPosition -> view.showTagCount(news.cursorPosition)
            is CaptionSideEffect.FinishScreen -> view.close()
            is CaptionSideEffect.CloseScreen -> view.hideKeyboard()
        }.exhaustive
    }

    /**
     * Completion handler for the state stream: a feature that finishes is treated as an error and
     * crashes with a RuntimeException.
     */
    private fun failOnEmpty() {
        throw RuntimeException()
    }

    /**
     * Completion handler for the news stream, which also crashes if it finishes.
     */
    private fun failOnComplete() {
        throw RuntimeException()
    }
}
