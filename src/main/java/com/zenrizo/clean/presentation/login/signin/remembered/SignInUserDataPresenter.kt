/*
 * Runs the sign-in screen for a remembered user and connects view, interactor, navigator and
 * tracker through four Rx subscriptions. onCreate adds all four to one CompositeDisposable, and
 * onDestroy disposes them and then the interactor. The previous-user stream loads the stored
 * account, fills username, userId and loginMethod, and shows it. View events become interactor
 * wishes, navigation or tracking calls. Interactor states are rendered and interactor results
 * either navigate or show an error. Handlers that read the lateinit fields need the stored user to
 * have been emitted first.
 */
package com.zenrizo.clean.presentation.login.signin.remembered

import app.analytics2.LoginTracker
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.zenrizo.clean.domain.auth.SignInException
import com.zenrizo.clean.presentation.login.signin.SignInResult
import com.zenrizo.clean.presentation.login.signin.SignInWish
import com.zenrizo.clean.presentation.login.signin.remembered.SignInUserDataView.ViewEvent
import signin.SignInInteractor
import app.navigation.Navigator
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.disposables.CompositeDisposable
import app.share.ShareChannel
import app.user.settings.PreviousUserInfoUseCase
import app.util.exhaustive

internal class SignInUserDataPresenter(
    private val view: SignInUserDataView,
    private val feature: SignInInteractor,
    private val navigator: Navigator,
    private val loginEventManager: LoginTracker,
    private val previousUserInfoUseCase: PreviousUserInfoUseCase,
    private val main: Scheduler
) : DefaultLifecycleObserver {

    /**
     * Collects every subscription made in onCreate so that one dispose call in onDestroy cancels
     * all of them together.
     */
    private val disposables = CompositeDisposable()

    /**
     * These three fields are assigned only in previousUserDisposable; reading any of them earlier
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var username: String
    private lateinit var userId: String
    private lateinit var loginMethod: ShareChannel

    override fun onCreate(owner: LifecycleOwner) {
        disposables.addAll(
            previousUserDisposable(),
            featureDisposable(),
            eventsDisposable(),
            newsDisposable()
        )

        // This tracks the start without a user id; trackLoginStarted runs with the id once the
        // stored user arrives.
        loginEventManager.trackLoginStartedNoUser()
    }

    override fun onDestroy(owner: LifecycleOwner) {
        disposables.dispose()
        feature.dispose()
    }

    /**
     * Any error on the event stream is wrapped in RuntimeException and rethrown instead of being
     * handled.
     */
    private fun eventsDisposable() =
        Observable.wrap(view.events).subscribe(
            {
                // Each ViewEvent subclass has its own branch; ChangeAccountClick, TermsClick,
                // PrivacyClick, InstagramClick and ForgotPasswordClick are the only ones that
                // never read the lateinit fields.
                when (it) {
                    is ViewEvent.SignInButtonClick -> feature.accept(
                        SignInWish.SignIn(username, it.password)
                    )
                    is ViewEvent.SignUpClick -> {
                        loginEventManager.trackAuthTypeChangeToSignup(userId)
                        // This opens registration and then closes the remembered-user screen.
                        navigator.run {
                            register()
                            finish()
                        }
                    }
                    is ViewEvent.PasswordTextChanged -> feature.accept(
                        SignInWish.ValidatePassword(it.password)
                    )
                    is ViewEvent.TermsClick -> {
                        navigator.showTerms()
                    }
                    is ViewEvent.PrivacyClick -> {
                        navigator.showPrivacy()
                    }
                    is ViewEvent.InstagramClick -> navigator.showInstagramLogin()
                    is ViewEvent.ForgotPasswordClick -> navigator.showForgotPassword()
                    is ViewEvent.ChangeAccountClick -> {
                        // The stored user is cleared before the general login opens and this
                        // screen finishes.
                        previousUserInfoUseCase.clearPreviousUserInfo()
                        navigator.run { logIn(); finish() }
                    }
                    is ViewEvent.PasswordTypingStarted -> {
                        loginEventManager.trackLoginPasswordStartedWithUser(userId)
                    }
                    is ViewEvent.BackClick -> {
                        // The stored loginMethod is reported as the type of the login being
                        // abandoned.
                        loginEventManager.trackLoginPrevious(
                            userId = userId,
                            type = loginMethod
                        )
                        navigator.goBack()
                    }
                    is ViewEvent.FacebookSignIn -> feature.accept(
                        SignInWish.FacebookSignIn(it.token)
                    )
                }.exhaustive
            },
            { throw RuntimeException(it) }
        )

    /**
     * Each emitted interactor state is rendered on the main scheduler; both an error and a
     * completion are rethrown as RuntimeException.
     */
    private fun featureDisposable() =
        Observable.wrap(feature).observeOn(main).subscribe(
            { view.showPreviousUser(it) },
            { throw RuntimeException(it) },
            { throw RuntimeException() }
        )

    /**
     * This consumes one-off results; only Success and SignInFailure act, and all other results are
     * ignored.
     */
    private fun newsDisposable() =
        Observable.wrap(feature.results()).observeOn(main).subscribe(
            {
                when (it) {
                    is SignInResult.Success -> navigator.showMainInNewTask()
                    is SignInResult.SignInFailure -> {
                        // Only invalid-credential failures are tracked as password errors, but
                        // every failure is shown to the user.
                        if (it.exception is SignInException.InvalidCredentials) {
                            loginEventManager.trackLoginPasswordError(userId)
                        }
                        view.showLoginError(it.exception)
                    }
                    else -> null
                }.exhaustive
            },
            { throw RuntimeException(it) },
            { throw RuntimeException() }
        )

    private fun previousUserDisposable() =
        previousUserInfoUseCase.getPreviousUserInfo()
            .observeOn(main)
            .subscribe(
                {
                    // The fields are set before anything is shown, so later events and results can
                    // read them.
                    userId = it.userId
                    username = it.username
                    loginMethod = it.loginMethod

                    // Only the first word of the name is shown, so "Ana Maria Lopez" becomes
                    // "Ana"; a name without a space stays whole.
                    view.showUserData(
                        name = it.name.substringBefore(" "),
                        username = it.username,
                        profilePic = it.profilePic,
                        loginMethod = it.loginMethod
                    )

                    loginEventManager.trackLoginStarted(it.userId)
                },
                { throw RuntimeException(it) }
            )
}
