package com.b21.feature.universalsearch.presentation.hashtag

import androidx.lifecycle.DefaultLifecycleObserver as c_2
import androidx.lifecycle.LifecycleOwner as l_2
import app.common.presentation.navigation.Navigator
import com.b21.feature.universalsearch.presentation.hashtag.feature.HashtagsFeature
import com.b21.feature.universalsearch.presentation.hashtag.feature.Wish
import com.jakewharton.rxrelay2.Relay as d_2
import io.reactivex.Observable as p_2

open class HashtagsPresenter(
    private val view: HashtagsView,
    private val feature: HashtagsFeature,
    private val navigator: Navigator,
    private val onScrollEvents: d_2<Unit>,
    private val queryEvents: p_2<String>
) : c_2 {

    private val disposables = io.reactivex.disposables.CompositeDisposable()

    override fun onStart(owner: l_2) {
        // Every feature state is rendered, and an error or completion of the feature stream is
        // rethrown.
        disposables.b(
            p_2.a(feature)
                .c()
                .a({ view.render(it) }, { throw RuntimeException(it) }, { throw RuntimeException() })
        )

        // Incoming queries become QueryIntent and merge with view intents, so one handler serves
        // both sources.
        disposables.b(p_2.a(
            queryEvents.f<HashtagIntent> {
                HashtagIntent.QueryIntent(it)
            },
            view.cyvoRa
        )
            .a({
                when (it) {
                    is HashtagIntent.TagSelectedIntent -> {
                        // The wish reaches the feature before navigation starts.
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

    override fun onStop(owner: l_2) {
        feature.c()
        disposables.c()
    }
}
