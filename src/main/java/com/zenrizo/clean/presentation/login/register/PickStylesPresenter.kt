/*
 * Connects a registration view to SelectStylesFeature through RxJava streams that last from
 * lifecycle create to destroy. In onCreate, feature states are rendered and feature news is
 * handled on the main scheduler, while wishes from the view are pushed straight into the feature.
 * Any stream error or completion ends in a thrown RuntimeException, so a failing or ending stream
 * crashes instead of going silent. Nothing is saved or restored with state.
 */
package com.zenrizo.clean.presentation.login.register

import android.os.Parcelable
import app.di.lifecycle.Presenter
import app.navigation.Navigator
import app.util.exhaustive
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.Observable
import io.reactivex.Scheduler
import com.zenrizo.clean.presentation.login.register.SelectStylesFeature

open class PickStylesPresenter(
        private val view: RegisterView,
        private val pickStylesFeature: SelectStylesFeature,
        private val navigator: Navigator,
        private var main: Scheduler
) : androidx.lifecycle.DefaultLifecycleObserver, Presenter {

    private val disposables = CompositeDisposable()

    override fun saveState(): Parcelable? {
        return null
    }

    override fun restoreState(savedState: Parcelable?) {
    }

    override fun onResume(owner: androidx.lifecycle.LifecycleOwner) {
        super.onResume(owner)
    }

    override fun onCreate(owner: androidx.lifecycle.LifecycleOwner) {
        // Observing on main keeps render and news handling on the supplied scheduler, whatever
        // thread the feature emits on.
        disposables.add(Observable.wrap(pickStylesFeature)
                .observeOn(main)
                .subscribe(
                    this.view::render, this::rethrow, this::onFirstComplete
                )
        )
        disposables.add(Observable.wrap(pickStylesFeature.news)
                .observeOn(main)
                .subscribe(this::news, this::rethrow, this::onSecondComplete)
        )
        // Wishes reach the feature on the thread the view emits them on; ignoreElements leaves
        // only completion or error, and both end in an exception.
        disposables.add(Observable.wrap(view.getWishes())
                .doOnNext(pickStylesFeature::accept)
                .ignoreElements()
                .subscribe(this::onThirdComplete, this::rethrow)
        )
    }

    override fun onPause(owner: androidx.lifecycle.LifecycleOwner) {
        super.onPause(owner)
    }

    override fun onDestroy(owner: androidx.lifecycle.LifecycleOwner) {
        // Subscriptions are cleared before the feature is disposed, so nothing the feature signals
        // while shutting down reaches the throwing handlers.
        disposables.clear()
        pickStylesFeature.dispose()
    }


    override fun onStart(owner: androidx.lifecycle.LifecycleOwner) {
        super.onStart(owner)
    }

    override fun onStop(owner: androidx.lifecycle.LifecycleOwner) {
        super.onStop(owner)
    }

    // None of the subscribed streams is expected to complete.
    private fun onFirstComplete() {
        throw RuntimeException()
    }

    private fun onSecondComplete() {
        throw RuntimeException()
    }

    private fun onThirdComplete() {
        throw RuntimeException()
    }

    private fun news(news: SelectStylesFeature.SelectStylesNews) {
        // Error news shows the generic screen error; trending news opens the follow screen with
        // the news ids and birth date, then finishes the current screen.
        when (news) {
            is SelectStylesFeature.SelectStylesNews.ShowError -> {
                this.view.showError(RegisterView.ScreenError.GENERIC_ERROR)
            }
            is SelectStylesFeature.SelectStylesNews.GoToFollowTrending -> {
                this.navigator.showFollowTrending(news.ids, news.birthDate)
                this.navigator.finish()
            }
        }.exhaustive
    }

    private fun rethrow(e: Throwable) { throw RuntimeException(e) }
}
