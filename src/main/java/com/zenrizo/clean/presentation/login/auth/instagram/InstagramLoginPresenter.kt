/*
 * Wires the view to the feature for the lifetime of its lifecycle owner. onCreate subscribes to
 * state, which goes to render, and to news, which becomes error banners, navigation to the main
 * screen or URL loads. It also subscribes to view events, which become SignIn wishes or a back
 * navigation, and then sends Start. onDestroy drops all subscriptions and disposes the feature.
 */
package com.zenrizo.clean.presentation.login.auth.instagram

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.auth2.InstagramAuthViewModel
import app.navigation.Navigator
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.disposables.CompositeDisposable
import app.util.exhaustive

open class InstagramLoginPresenter(
    private val view: SignInView,
    private val feature: InstagramAuthViewModel,
    private val navigator: Navigator,
    private val main: Scheduler
) : DefaultLifecycleObserver {

    private val disposables = CompositeDisposable()

    override fun onCreate(owner: LifecycleOwner) {
        disposables.add(Observable.wrap(feature)
            .observeOn(main)
            .subscribe({ view.render(it) }, { throw RuntimeException(it) }, { throwUnexpected() }))

        disposables.add(Observable.wrap(feature.news)
            .observeOn(main)
            .subscribe({
                when (it) {
                    is SignInEffect.SignInFailure -> view.showError(it.exception)
                    is SignInEffect.SignInStarted -> navigator.showMainInNewTask()
                    is SignInEffect.LoadUrl -> view.loadUrl(it.url)
                }.exhaustive
            }, { throw RuntimeException(it) }, { throwUnexpectedEffect() }))

        disposables.add(Observable.wrap(view.events)
            .subscribe({
                when (it) {
                    is SignInView.SignInEvent.Dismiss -> navigator.goBack()
                    is SignInView.SignInEvent.SignIn -> feature.accept(SignInWish.SignIn(it.url))
                }.exhaustive
            }, { throw RuntimeException(it) }))

        // Start is sent only after all three subscriptions exist, so its state and news have
        // subscribers.
        feature.accept(SignInWish.Start)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        disposables.clear()
        feature.dispose()
    }
}

private fun throwUnexpected(): Nothing = throw RuntimeException()
private fun throwUnexpectedEffect(): Nothing = throw RuntimeException()
