/*
 * Connects a gender filter view to a shared gender stream. Values from genderObservable and the
 * user's selections are merged and duplicates are dropped, and each result is both rendered and
 * pushed to genderObserver. Everything is wired in onCreate and torn down in onDestroy, and no
 * state is saved.
 */
package com.b21.feature.genderfilter

import android.os.Parcelable
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.di.lifecycle.Presenter
import app.extensions.toObserver
import app.profiles.Gender
import com.b21.feature.genderfilter.GenderFilterView.GenderFilterEvent
import com.b21.feature.genderfilter.GenderFilterView.GenderFilterState
import io.reactivex.observables.ConnectableObservable
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.Scheduler
import io.reactivex.disposables.CompositeDisposable

open class FilterPostsGenderPresenter(
    private val view: GenderFilterView,
    private val genderObservable: Observable<Gender>,
    private val genderObserver: Observer<Gender>,
    private val main: Scheduler
) : DefaultLifecycleObserver, Presenter {

    private val disposables = CompositeDisposable()

    override fun restoreState(state: Parcelable?) {
    }

    override fun saveState(): Parcelable? = null

    override fun onCreate(owner: LifecycleOwner) {
        val event: Observable<GenderFilterEvent.SelectedGender> = view.events
            .ofType(GenderFilterEvent.SelectedGender::class.java)

        // Shared by the subscriptions below and connected once they are in place
        val relay: ConnectableObservable<Gender> = Observable.merge(
            genderObservable,
            event.map { it.gender }
        )
            .distinctUntilChanged()
            .publish()

        // When rendering re-checks the same button, the repeated gender is dropped by
        // distinctUntilChanged; stream errors are rethrown as RuntimeException.
        disposables.add(
            relay.observeOn(main)
                .subscribe(
                    { view.render(GenderFilterState.SelectedGender(it)) },
                    { throw RuntimeException(it) }
                )
        )
        disposables.add(relay.subscribeWith(genderObserver.toObserver()))
        // The connection is added to disposables too, so onDestroy disconnects the upstream along
        // with both subscribers.
        disposables.add(relay.connect())
    }

    override fun onDestroy(owner: LifecycleOwner) {
        disposables.dispose()
    }
}
