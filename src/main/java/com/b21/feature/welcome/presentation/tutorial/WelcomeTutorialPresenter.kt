/*
 * Drives the tutorial screen. In onCreate it subscribes to the view's wishes, sends login clicks
 * into a relay, and turns the other events into navigation or tracking calls. It then gives the
 * four pages to the view and tracks the start. Login requests go through a published relay that is
 * connected last; they are throttled and checked against previous user info to choose the login
 * route. All subscriptions live in one CompositeDisposable, which onDestroy disposes.
 */
package com.b21.feature.welcome.presentation.tutorial

import app.analytics2.NavigationTracker
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.zenrizo.R
import com.b21.feature.welcome.WelcomeNavigator
import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.BackpressureStrategy
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.disposables.CompositeDisposable
import java.util.concurrent.TimeUnit
import tutorial.TutorialPage
import tutorial.WelcomeTutorialView
import app.user.settings.PreviousUserInfoUseCase

open class WelcomeTutorialPresenter(
    private val view: WelcomeTutorialView,
    private val navigator: WelcomeNavigator,
    private val navigationEventManager: NavigationTracker,
    private val previousUserInfoUseCase: PreviousUserInfoUseCase,
    private val main: Scheduler,
    private val username: String?
) : DefaultLifecycleObserver {

    private val disposables = CompositeDisposable()
    /**
     * Four pages share one background; the last index, 3, marks the tutorial as completed below.
     */
    private val pages = listOf(
        TutorialPage(
            R.drawable.firstPageImage,
            R.drawable.pageBackground,
            R.color.firstPagePrimary,
            R.color.firstPageSecondary
        ),
        TutorialPage(
            R.drawable.secondPageImage,
            R.drawable.pageBackground,
            R.color.secondPagePrimary,
            R.color.secondPageSecondary
        ),
        TutorialPage(
            R.drawable.thirdPageImage,
            R.drawable.pageBackground,
            R.color.thirdPagePrimary,
            R.color.thirdPageSecondary
        ),
        TutorialPage(
            R.drawable.fourthPageImage,
            R.drawable.pageBackground,
            R.color.fourthPagePrimary,
            R.color.fourthPageSecondary
        )
    )

    private val signUpRequests = PublishRelay.create<Any>()
    /**
     * publish() makes a ConnectableObservable; nothing reaches subscribers until connect() at the
     * end of onCreate.
     */
    private val signUpRequestsObservable = signUpRequests.publish()
    override fun onCreate(owner: LifecycleOwner) {
        // Opens the login screen, prefilled when a previous user is known
        disposables.add(
            signUpRequestsObservable.toFlowable(BackpressureStrategy.BUFFER).throttleFirst(500, TimeUnit.MILLISECONDS).switchMap {
                // throttleFirst keeps a request and drops the others for 500 ms. For taps at 0,
                // 200 and 600 ms, the ones at 0 and 600 pass. switchMap drops a pending lookup
                // when a newer request arrives, and take(1) uses only the first user info emitted.
                previousUserInfoUseCase.getPreviousUserInfo().take(1)
            }.observeOn(main).subscribe(
                {
                    // A non-empty previous username picks the prefilled route; the username itself
                    // is not passed to the navigator.
                    if (it.username.isNotEmpty()) {
                        navigator.openLoginWithUsername()
                    } else {
                        navigator.openLogin()
                    }
                }, { throw RuntimeException(it) })
        )

        // Each wish is handled as a side effect in doOnNext. ignoreElements lets only termination
        // reach subscribe, where both completion and error are rethrown as RuntimeException.
        disposables.add(
            Observable.wrap(view.wishes).doOnNext {
                when (it) {
                    is TutorialEvent.ClickLogin -> signUpRequests.accept(Unit)
                    is TutorialEvent.ClickSignUp -> navigator.openSignUp()
                    is TutorialEvent.PageSelected -> {
                        // Reaching the final page counts as completion, and each time it is
                        // selected again it is tracked again.
                        if (it.page == pages.lastIndex) {
                            navigationEventManager.trackWelcomeTutorialCompleted()
                        }
                    }
                    is TutorialEvent.DoubleTap -> navigator.finish()
                }
            }.ignoreElements().subscribe({ throw RuntimeException() }, { throw RuntimeException(it) })
        )
        view.setPages(pages)
        navigationEventManager.trackWelcomeTutorialStarted()
        // Connected after both subscriptions exist, so login requests from wishes reach the
        // throttled chain.
        disposables.add(signUpRequestsObservable.connect())
    }

    override fun onDestroy(owner: LifecycleOwner) {
        // Disposes the wishes subscription, the login chain and the publish connection together;
        // anything added to a disposed CompositeDisposable is disposed at once.
        disposables.dispose()
    }
}
