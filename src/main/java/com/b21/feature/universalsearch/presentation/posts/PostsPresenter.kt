/*
 * Binds a posts screen to its PostsFeature and to navigation while the lifecycle owner is started.
 * onStart subscribes twice. Feature output passes through .a with the injected main Scheduler and
 * then reaches view::render. Each PostsView.Intent from view.intents becomes a PostsAction, a call
 * on navigator or outNavigator, or a tracking call on eventManager. onStop only calls
 * disposables.a(), and no presenter state is saved or restored.
 */
package com.b21.feature.universalsearch.presentation.posts

import android.os.Parcelable
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.zenrizo.clean.presentation.base.presenter.StatefulPresenter
import com.zenrizo.domain.event.search.SearchEventManager
import com.zenrizo.domain.model.origin.Origin
import app.util.exhaustive
import com.b21.feature.universalsearch.presentation.posts.feature.PostsAction
import com.b21.feature.universalsearch.presentation.posts.feature.PostsFeature
import f.a.c.n.l_2
import f.a.c.n.t
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Action as a
import io.reactivex.functions.Consumer
import io.reactivex.Observable
import io.reactivex.Scheduler

open class PostsPresenter constructor(
  private val view: PostsView,
  private val navigator: l_2,
  private val outNavigator: t,
  private val feature: PostsFeature,
  private val eventManager: SearchEventManager,
  private val main: Scheduler
) : DefaultLifecycleObserver, StatefulPresenter {

    private val disposables = CompositeDisposable()
    /**
     * Origin.Category is the third argument to outNavigator.a when a category is opened, where a
     * post id goes for posts.
     */
    private val category = Origin.Category

    override fun onStart(owner: LifecycleOwner) {

        // ErrorConsumer and CompleteAction make both an error and the end of the feature stream
        // throw.
        disposables.b(
            Observable.a(feature)
                .a(main)
                .a(view::render, ErrorConsumer, CompleteAction)
        )

        // The intent subscription is given only ErrorLogConsumer, with no completion handler; an
        // error in view.intents is rethrown.
        disposables.b(
            Observable.a(view.intents)
                .a(object : Consumer<PostsView.Intent> {
                    override fun a(intent: PostsView.Intent) {
                        // Accessing .exhaustive makes this when an expression, so with no else
                        // branch the compiler requires a branch for every PostsView.Intent case;
                        // adding an intent type without one stops the build.
                        when (intent) {
                            is PostsView.Intent.Back -> navigator.a()
                            is PostsView.Intent.Retry -> feature.accept(PostsAction.Reload)
                            is PostsView.Intent.Select -> feature.accept(
                                PostsAction.Select(
                                    intent.post
                                )
                            )
                            is PostsView.Intent.Tap -> feature.accept(
                                PostsAction.Tap(
                                    intent.post
                                )
                            )
                            is PostsView.Intent.OpenPost -> {
                                // Opens by url and title with the post id, then records the same
                                // id with eventManager.trackPost.
                                outNavigator.a(intent.url, intent.title, intent.postId)
                                eventManager.trackPost(intent.postId)
                            }
                            is PostsView.Intent.OpenCategory -> {
                                // Passes the category origin instead of an id, then calls
                                // trackCategory, which takes no arguments.
                                outNavigator.a(intent.url, intent.title, category)
                                eventManager.trackCategory()
                            }
                        }.exhaustive
                    }
                }, ErrorLogConsumer)
        )
    }

    override fun onStop(owner: LifecycleOwner) {
        // feature.dispose() is not called here, unlike in PeoplePresenter; only disposables.a()
        // runs.
        disposables.a()
    }

    object ErrorConsumer : Consumer<Throwable> {
        override fun a(e: Throwable) {
            throw RuntimeException(e)
        }
    }

    object CompleteAction : a {
        override fun run() {
            throw RuntimeException()
        }
    }

    object ErrorLogConsumer : Consumer<Throwable> {
        override fun a(e: Throwable) {
            // Wraps and rethrows the error; nothing is logged in this method.
            throw RuntimeException(e)
        }
    }

    /**
     * Returns null, so no state is kept across recreation; restoreState ignores whatever it is
     * given.
     */
    override fun saveState(): Parcelable? = null

    override fun restoreState(state: Parcelable?) {}

}
