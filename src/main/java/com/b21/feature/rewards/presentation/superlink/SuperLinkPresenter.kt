/*
 * Drives the super link screen. On start it records a shown event and subscribes to the view's
 * events. Next and Close each track their own event, tell the out navigator what happened
 * (next(false) or close()) and then dismiss the view. Subscriptions are kept in one
 * CompositeDisposable, which onStop passes to a(), and an error from the event stream is rethrown
 * as a RuntimeException.
 */
package com.b21.feature.rewards.presentation.superlink

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.util.exhaustive
import feature.rewards.module.core.RewardsOutNavigator
import feature.rewards.module.core.tracking.SuperLinkEventManager
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable

open class SuperLinkPresenter(
    private val view: SuperLinkView,
    private val eventManager: SuperLinkEventManager,
    private val outNavigator: RewardsOutNavigator
) :
    DefaultLifecycleObserver {

    private val disposables: CompositeDisposable = CompositeDisposable()

    override fun onStop(owner: LifecycleOwner) = disposables.a()

    override fun onStart(owner: LifecycleOwner) {
        eventManager.trackSuperLinkShown()
        disposables.b(Observable.a(view.events).a({
            when (it) {
                is SuperLinkEvent.NextEvent -> {
                    eventManager.trackNext()
                    // The navigator is told before the view is dismissed, and the Close branch
                    // keeps the same order.
                    outNavigator.next(false)
                    view.dismiss()
                }
                is SuperLinkEvent.CloseEvent -> {
                    eventManager.trackClose()
                    outNavigator.close()
                    view.dismiss()
                }
            }.exhaustive
        }, {
            throw RuntimeException(it)
        }))

    }
}
