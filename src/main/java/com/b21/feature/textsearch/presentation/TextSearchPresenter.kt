package com.b21.feature.textsearch.presentation

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import io.reactivex.Observable as p_2
import io.reactivex.disposables.CompositeDisposable as b_2
import io.reactivex.functions.Consumer as e_2

class TextSearchPresenter(
        private val view: TextSearchView,
        private val feature: TextSearchFeature
) : DefaultLifecycleObserver {

    private val disposables = b_2()

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
    }

    /**
     * Any error or completion on the feature, news or intent streams is rethrown as a
     * RuntimeException.
     */
    override fun onResume(owner: LifecycleOwner) {
        disposables.b(p_2.wrap(feature)
                .e0(e_2(view::render), e_2 { throw RuntimeException(it) }, { throw RuntimeException() }))
        disposables.b(p_2.wrap(feature.c())
                .e0(e_2(view::show), e_2 { throw RuntimeException(it) }, { throw RuntimeException() }))
        disposables.b(view.intents
                .L {
                    // Maps each view intent one to one onto the feature wish carrying the same
                    // query or hashtag.
                    when (it) {
                        is TextSearchView.ViewIntent.UpdateQuery -> TextSearchFeature.Wish.UpdateQuery(it.query)
                        TextSearchView.ViewIntent.ClearQuery -> TextSearchFeature.Wish.ClearQuery
                        is TextSearchView.ViewIntent.SelectRecentSearch -> TextSearchFeature.Wish.SelectRecentSearch(it.query)
                        is TextSearchView.ViewIntent.SelectHashtag -> TextSearchFeature.Wish.SelectHashtag(it.hashtag)
                    }
                }
                .e0(e_2(feature::accept), e_2 { throw RuntimeException(it) }, { throw RuntimeException() }))

    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
    }

    /**
     * Subscriptions are disposed before feature.l() is called, so no further states or wishes pass
     * through afterwards.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        disposables.e()
        feature.l()
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
    }
}
