package com.b21.feature.textsearch.presentation

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import io.reactivex.Observable as p_2
import io.reactivex.disposables.CompositeDisposable as b_2
import io.reactivex.functions.Consumer as e_2
import com.b21.feature.textsearch.presentation.TextSearchStore as TextSearchFeature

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
        disposables.add(p_2.wrap(feature)
                .subscribe(e_2(view::showState), e_2 { throw RuntimeException(it) }, { throw RuntimeException() }))
        disposables.add(p_2.wrap(feature.news)
                .subscribe(e_2(view::handleEvent), e_2 { throw RuntimeException(it) }, { throw RuntimeException() }))
        disposables.add(view.intents
                .map {
                    // Maps each view intent one to one onto the feature wish carrying the same
                    // query or hashtag.
                    when (it) {
                        is TextSearchView.ViewIntent.QueryChange -> TextSearchFeature.Wish.UpdateQuery(it.q)
                        TextSearchView.ViewIntent.ClickClearQuery -> TextSearchFeature.Wish.ClearQuery
                        is TextSearchView.ViewIntent.ClickRecentSearch -> TextSearchFeature.Wish.SelectRecentSearch(it.q)
                        is TextSearchView.ViewIntent.ClickHashtag -> TextSearchFeature.Wish.SelectHashtag(it.hashtag)
                    }
                }
                .subscribe(e_2(feature::accept), e_2 { throw RuntimeException(it) }, { throw RuntimeException() }))

    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
        disposables.clear()
    }

    /**
     * Subscriptions are disposed before feature.l() is called, so no further states or wishes pass
     * through afterwards.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        disposables.clear()
        feature.dispose()
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
    }
}
