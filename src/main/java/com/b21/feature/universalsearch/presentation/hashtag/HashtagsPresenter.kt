/*
 * Connects the hashtag search screen to its feature and navigator while the lifecycle owner is
 * started. On start, one chain passes what comes from the feature to view.render. A second chain
 * wraps each incoming query string as a query intent and handles it together with the view's
 * cyvoRa stream. Each intent becomes a feature wish, a navigation, or a signal to onScrollEvents.
 * On stop, the feature and the disposables are both called before the presenter goes idle.
 */
package com.b21.feature.universalsearch.presentation.hashtag

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.common.presentation.navigation.Navigator
import com.b21.feature.universalsearch.presentation.hashtag.feature.HashtagsFeature
import com.b21.feature.universalsearch.presentation.hashtag.feature.Wish
import com.jakewharton.rxrelay2.Relay
import io.reactivex.Observable

open class HashtagsPresenter(
    private val view: HashtagsView,
    private val feature: HashtagsFeature,
    private val navigator: Navigator,
    private val onScrollEvents: Relay<Unit>,
    private val queryEvents: Observable<String>
) : DefaultLifecycleObserver {

    private val disposables = io.reactivex.disposables.CompositeDisposable()

    override fun onStart(owner: LifecycleOwner) {
        disposables.b(
            Observable.a(feature)
                .c()
                .a({ view.render(it) }, { throw RuntimeException(it) }, { throw RuntimeException() })
        )

        disposables.b(Observable.a(
            queryEvents.f<HashtagIntent> {
                // Query text is wrapped as an intent here so that typed queries and view intents
                // share the single when block below.
                HashtagIntent.QueryIntent(it)
            },
            view.cyvoRa
        )
            .a({
                when (it) {
                    is HashtagIntent.TagSelectedIntent -> {
                        // The feature gets the tag name before navigation starts, and both steps
                        // use the name rather than the whole hashtag object.
                        feature.a(Wish.TagSelected(it.hashtag.name))
                        navigator.navigateToHashtag(it.hashtag.name)
                    }
                    is HashtagIntent.QueryIntent ->
                        feature.a(Wish.Query(it.query))
                    is HashtagIntent.ClearIntent -> onScrollEvents.a(Unit)
                }
            }, { throw RuntimeException() })
        )
    }

    override fun onStop(owner: LifecycleOwner) {
        feature.c()
        disposables.c()
    }
}
