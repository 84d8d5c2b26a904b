/*
 * Presents a popup that logs that it was shown and then listens to the view's events until it is
 * destroyed. The only event handled, GotItClicked, dismisses the view.
 */
package com.b21.feature.publish.presentation.velvozo

import app.analytics.popup.PopupAnalytics
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.velvozo.inject.VelvoZoEvent
import app.velvozo.inject.VelvoZoView
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import app.util.exhaustive

open class VelvoZoPresenter(
    private val view: VelvoZoView,
    private val eventManager: PopupAnalytics
) : DefaultLifecycleObserver {

    private val disposables = CompositeDisposable()

    /**
     * The popup is logged once per creation, before any event can arrive.
     */
    override fun onCreate(owner: LifecycleOwner) {
        eventManager.logPopupShown()

        disposables.add(
            Observable.wrap(view.events)
                .subscribe(this::onEvent, ErrorThrower.instance::invoke)
        )
    }

    private fun onEvent(event: VelvoZoEvent) {
        return when (event) {
            is VelvoZoEvent.GotItClicked -> view.dismiss()
        }.exhaustive
    }

    /**
     * Disposing on destroy stops event delivery once the view is gone.
     */
    override fun onDestroy(owner: LifecycleOwner) = disposables.dispose()

    // Rethrows stream errors as unchecked exceptions.
    private class ErrorThrower private constructor() : (Throwable) -> Unit {

        override fun invoke(e: Throwable) = throw RuntimeException(e)

        companion object {

            // A single shared instance serves every presenter, since it holds no state.
            val instance = ErrorThrower()
        }

    }

}
