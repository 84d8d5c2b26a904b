package com.b21.feature.genderfilter

import android.os.Parcelable
import androidx.lifecycle.DefaultLifecycleObserver as c_2
import androidx.lifecycle.LifecycleOwner as n_2
import app.di.lifecycle.Presenter
import app.extensions.toObserver
import app.profiles.Gender
import com.b21.feature.genderfilter.GenderFilterView.GenderFilterEvent
import com.b21.feature.genderfilter.GenderFilterView.GenderFilterState
import io.reactivex.observables.ConnectableObservable as a_2
import io.reactivex.Observable as p_2
import io.reactivex.Observer as t_2
import io.reactivex.Scheduler as u_2
import io.reactivex.disposables.CompositeDisposable as b_2

open class FilterPostsGenderPresenter(
    private val view: GenderFilterView,
    private val genderObservable: p_2<Gender>,
    private val genderObserver: t_2<Gender>,
    private val main: u_2
) : c_2, Presenter {

    private val disposables = b_2()

    /**
     * Nothing is restored or saved, so this presenter carries no selection across recreation.
     */
    override fun restoreState(state: Parcelable?) {
    }

    override fun saveState(): Parcelable? = null

    override fun onCreate(owner: n_2) {
        val event: p_2<GenderFilterEvent.SelectedGender> = view.events
            .ofType(GenderFilterEvent.SelectedGender::class.java)

        // Shared by the subscriptions below and connected once they are in place
        val relay: a_2<Gender> = p_2.merge(
            genderObservable,
            event.map { it.gender }
        )
            .distinctUntilChanged()
            .publish()

        // Errors reaching the render subscription are rethrown as RuntimeException rather than
        // handled.
        disposables.add(
            relay.observeOn(main)
                .subscribe(
                    { view.render(GenderFilterState.SelectedGender(it)) },
                    { throw RuntimeException(it) }
                )
        )
        disposables.add(relay.subscribeWith(genderObserver.toObserver()))
        // Kept after both subscriptions above, as the relay comment requires.
        disposables.add(relay.connect())
    }

    override fun onDestroy(owner: n_2) {
        disposables.dispose()
    }
}
