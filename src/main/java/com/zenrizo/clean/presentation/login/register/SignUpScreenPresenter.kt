/*
 * Runs the sign-up screen as a lifecycle observer: on each resume it publishes the view's event
 * stream once and splits it by event type into two groups of streams. One group turns events into
 * SignUpPartialChange values, which are merged, moved to the main scheduler, folded into a
 * SignUpViewState by scan and rendered. The other group only runs side effects such as navigation
 * and tracking, and emits nothing. The shared connection is opened last, after both groups have
 * subscribed, so that every stream sees the same events from the start. All subscriptions live in
 * one CompositeDisposable, which is cleared on resume and disposed on destroy.
 */
package com.zenrizo.clean.presentation.login.register

import app.analytics2.SignUpTracker
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.zenrizo.clean.domain.register.ExistsException
import app.core.isValidPassword
import io.reactivex.disposables.CompositeDisposable
import result.Result
import app.navigation.Navigator
import io.reactivex.BackpressureStrategy
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.Scheduler
import registration.RegisterNavigator
import registration.RegisterView
import signup.SignupMethod
import signup.SignupStep
import util.ValidationUtil
import validation.EmailValidator
import com.zenrizo.clean.presentation.login.register.SignUpPartialChange

/**
 * The email, password and two consent flags passed in here only seed the initial state built in
 * onResume; later values come from view events.
 */
class SignUpScreenPresenter(
    private val emailExistsUseCase: EmailValidator,
    private val view: RegisterView,
    private val registrationNavigator: RegisterNavigator,
    private val navigator: Navigator,
    private var main: Scheduler,
    private val email: String,
    private val password: String,
    private val isPolicyAccepted: Boolean,
    private val isMarketingAccepted: Boolean,
    private val eventManager: SignUpTracker
) : DefaultLifecycleObserver {

    /**
     * Holds every subscription made in onResume; the next onResume and onDestroy release them.
     */
    private val disposables = CompositeDisposable()

    /**
     * Rebuilds every pipeline on each resume, so per-resume rules, such as the take(1) tracking
     * below, restart whenever the screen resumes.
     */
    override fun onResume(owner: LifecycleOwner) {
        // Kept while paused, so a Facebook result delivered before onResume is still handled.
        disposables.clear()
        // publish returns a ConnectableObservable: each ofType call below subscribes to it, but
        // view.events itself is subscribed only once, when connect is called at the end of this
        // method.
        val viewEventConnectable = view.events.publish()
        val emptyState = SignUpViewState(
            (email.isNotBlank() && password.isNotBlank() && isPolicyAccepted),
            emptyList(),
            false,
            email,
            password,
            isPolicyAccepted,
            isMarketingAccepted
        )

        // Each SignUpPartialChange value is applied to the previous state by scan, starting from
        // emptyState, and every resulting state is rendered.
        val reducedStates = Flowable.merge(
            listOf(
                onSignupClick(viewEventConnectable),
                onFacebookError(viewEventConnectable),
                combineFormStates(viewEventConnectable),
                onDismissErrors(viewEventConnectable),
                onMarketingOptInCheck(viewEventConnectable)
            )
        )
            .observeOn(main)
            .scan(emptyState) { previousState, partialChanges ->
                partialChanges.reduce(
                    previousState
                )
            }
        // Because observeOn comes before scan, the state is reduced and rendered on the main
        // scheduler; a stream error reaches the error callback, which wraps it in a
        // RuntimeException and throws it.
        disposables.add(
            reducedStates.subscribe(
                { state ->
                    view.render(state)
                }, { error -> throw RuntimeException(error) }
            )
        )

        // These streams use ignoreElements, so the merged Completable carries only termination;
        // their work happens in doOnNext.
        val effects = Completable.merge(
            listOf(
                onSignInClick(viewEventConnectable),
                onTermsAndConditionsClick(viewEventConnectable),
                onPrivacyPolicyClick(viewEventConnectable),
                onFacebookLogin(viewEventConnectable),
                onBackClick(viewEventConnectable),
                onEmailTextChanged(viewEventConnectable),
                onPasswordTextChanged(viewEventConnectable),
                onFacebookButtonClick(viewEventConnectable),
                onMarketingSwitch(viewEventConnectable)
            )
        )

        // The completion callback is empty because effects produce no values to handle.
        disposables.add(
            effects.subscribe(
                {
                },
                { error -> throw RuntimeException(error) }
            )
        )

        // Held with the other subscriptions, so the next onResume and onDestroy release it too.
        disposables.add(viewEventConnectable.connect())
    }

    /**
     * Unlike clear in onResume, dispose leaves the composite unusable: anything added to it
     * afterwards is disposed at once.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        disposables.dispose()
    }

    /** ++++++++++++++++++++
    ++++ ViewStateChanges ++++
    ++++++++++++++++++++++**/

    private fun onSignupClick(
        viewEventConnectable: Observable<SignUpEvent>
    ): Flowable<SignUpPartialChange> =
        viewEventConnectable.ofType(SignUpEvent.SignUpButtonClick::class.java)
            .toFlowable(BackpressureStrategy.LATEST)
            .switchMap { signUpData ->
                signUpData.email.trim().let { cleanEmail ->
                    val errors: MutableList<SignUpViewState.SignUpError> = mutableListOf()

                    // A password error is recorded and tracked, but the method continues so the
                    // email is still checked in the same pass.
                    if (!signUpData.password.isValidPassword()) {
                        eventManager.trackPasswordError()
                        errors.add(SignUpViewState.SignUpError.PASSWORD_FORMAT)
                    }

                    // The email is checked after trimming, so input with leading or trailing
                    // spaces can still pass.
                    if (!ValidationUtil.isValid(cleanEmail)) {
                        eventManager.trackEmailError(SignUpTracker.ErrorType.WRONG_FORMAT)
                        errors.add(SignUpViewState.SignUpError.EMAIL_FORMAT)
                        // Returns early without a network call or a Loading change. Any password
                        // error found above stays in the list: a bad password plus a bad email
                        // gives [PASSWORD_FORMAT, EMAIL_FORMAT].
                        return@let Flowable.just(
                            SignUpPartialChange.DataValidated(
                                errors = errors
                            )
                        )
                    }

                    // Loading(true) is emitted before the check result. switchMap drops a pending
                    // check when a new click arrives, so only the latest click's result is
                    // reduced. A failure other than ExistsException replaces the whole error list
                    // with NETWORK alone.
                    emailExistsUseCase.checkEmailExists(cleanEmail)
                        .map { apiResponse ->
                            when (apiResponse) {
                                is Result.Success -> {
                                    apiResponse.value.run {
                                        when {
                                            // Navigation and the started event happen only when
                                            // the email is free and the password passed. The
                                            // trimmed email and the untrimmed password are handed
                                            // on.
                                            errors.isEmpty() -> {
                                                eventManager.trackSignUpStarted(SignupMethod.EMAIL)
                                                registrationNavigator.showFormState(cleanEmail, signUpData.password, signUpData.isPolicyAccepted, signUpData.isMarketingAccepted)
                                                SignUpPartialChange.ValidationCleared
                                            }
                                            else -> SignUpPartialChange.DataValidated(
                                                errors = errors
                                            )
                                        }
                                    }
                                }
                                is Result.Failure -> when (apiResponse.value) {
                                    is ExistsException -> {
                                        // Appends to the same list, so a password error and
                                        // EMAIL_ALREADY_REGISTERED can be shown together.
                                        errors.add(SignUpViewState.SignUpError.EMAIL_ALREADY_REGISTERED)
                                        eventManager.trackEmailError(SignUpTracker.ErrorType.ALREADY_REGISTERED)
                                        SignUpPartialChange.DataValidated(
                                            errors = errors
                                        )
                                    }
                                    else -> SignUpPartialChange.DataValidated(
                                        errors = listOf(SignUpViewState.SignUpError.NETWORK)
                                    )
                                }
                            }
                        }.toFlowable()
                        .startWith(SignUpPartialChange.Loading(true))
                }
            }

    /**
     * combineLatest emits nothing until email, password and privacy events have each arrived at
     * least once after connect; after that, any one of them emits a new triple holding the latest
     * of all three.
     */
    private fun combineFormStates(
        viewEventConnectable: Observable<SignUpEvent>
    ): Flowable<SignUpPartialChange> {

        // Each stream keeps only the latest value under backpressure, which is enough because
        // combineLatest uses only the newest value of each.
        val emailStream = viewEventConnectable.ofType(SignUpEvent.EmailTextChanged::class.java).toFlowable(BackpressureStrategy.LATEST)
        val passwordStream = viewEventConnectable.ofType(SignUpEvent.PasswordTextChanged::class.java).toFlowable(BackpressureStrategy.LATEST)
        val isPolicyAcceptedStream = viewEventConnectable.ofType(SignUpEvent.PrivacyOptInCheck::class.java).toFlowable(BackpressureStrategy.LATEST)

        return Flowable.combineLatest(emailStream, passwordStream, isPolicyAcceptedStream) { email, password, privacy ->
            SignUpPartialChange.EmailPasswordDataChanged(
                email.value.trim(),
                password.value,
                privacy.value
            )
        }
    }

    /**
     * The content of the error event is discarded; only the fact that an error occurred reaches
     * the state.
     */
    private fun onFacebookError(viewEventConnectable: Observable<SignUpEvent>): Flowable<SignUpPartialChange> =
        viewEventConnectable.ofType(SignUpEvent.FacebookLoginError::class.java)
            .toFlowable(BackpressureStrategy.LATEST)
            .map { SignUpPartialChange.FacebookApiError }

    /**
     * A GoogleLoginClick event is turned into ErrorsReset, clearing the errors held in the state.
     */
    private fun onDismissErrors(viewEventConnectable: Observable<SignUpEvent>): Flowable<SignUpPartialChange> =
        viewEventConnectable.ofType(SignUpEvent.GoogleLoginClick::class.java)
            .toFlowable(BackpressureStrategy.LATEST)
            .map { SignUpPartialChange.ErrorsReset }

    /** +++++++++++++++++++++
     ++++  ViewEffects  ++++
     ++++++++++++++++++++++**/

    private fun onMarketingSwitch(viewEventConnectable: Observable<SignUpEvent>): Completable =
        viewEventConnectable.ofType(SignUpEvent.MarketingTermsClick::class.java)
            .toFlowable(BackpressureStrategy.LATEST)
            .doOnNext {
                // A MarketingTermsClick opens the privacy sectors screen through navigator; the
                // event itself changes no state.
                navigator.showPrivacySectors()
            }
            .ignoreElements()

    private fun onFacebookLogin(viewEventConnectable: Observable<SignUpEvent>): Completable =
        viewEventConnectable.ofType(SignUpEvent.FacebookLoginSuccessful::class.java)
            .doOnNext {
                // The token and both consent flags come from the success event, not from the
                // values given to the constructor.
                registrationNavigator.showPasswordState(it.token, it.isPolicyAccepted, it.isMarketingAccepted)
            }
            .ignoreElements()

    /**
     * Only tracks the start of a Facebook sign-up; the result arrives later as a separate success
     * or error event.
     */
    private fun onFacebookButtonClick(viewEventConnectable: Observable<SignUpEvent>): Completable =
        viewEventConnectable.ofType(SignUpEvent.FacebookLoginClick::class.java)
            .doOnNext { eventManager.trackSignUpStarted(SignupMethod.FACEBOOK) }
            .ignoreElements()

    /**
     * Empty values are skipped and take(1) stops after the first non-empty one, so
     * trackPasswordStarted fires at most once per resume.
     */
    private fun onPasswordTextChanged(viewEventConnectable: Observable<SignUpEvent>): Completable =
        viewEventConnectable.ofType(SignUpEvent.PasswordTextChanged::class.java)
            .filter { it.value.isNotEmpty() }
            .take(1)
            .doOnNext { eventManager.trackPasswordStarted() }
            .ignoreElements()

    /**
     * Follows the same rule as the password stream: trackEmailStarted fires once, on the first
     * non-empty email after each resume.
     */
    private fun onEmailTextChanged(viewEventConnectable: Observable<SignUpEvent>): Completable =
        viewEventConnectable.ofType(SignUpEvent.EmailTextChanged::class.java)
            .filter { it.value.isNotEmpty() }
            .take(1)
            .doOnNext { eventManager.trackEmailStarted() }
            .ignoreElements()

    /**
     * Opens the terms screen; no state changes.
     */
    private fun onTermsAndConditionsClick(viewEventConnectable: Observable<SignUpEvent>): Completable =
        viewEventConnectable.ofType(SignUpEvent.TermsClick::class.java)
            .doOnNext { navigator.showTerms() }
            .ignoreElements()

    /**
     * Opens the privacy policy screen; no state changes.
     */
    private fun onPrivacyPolicyClick(viewEventConnectable: Observable<SignUpEvent>): Completable =
        viewEventConnectable.ofType(SignUpEvent.PrivacyClick::class.java)
            .doOnNext { navigator.showPrivacy() }
            .ignoreElements()

    /**
     * Tracking runs first, then logIn is opened and this screen is finished, so the sign-in screen
     * replaces it.
     */
    private fun onSignInClick(viewEventConnectable: Observable<SignUpEvent>): Completable =
        viewEventConnectable.ofType(SignUpEvent.ContinueClick::class.java)
            .doOnNext {
                eventManager.trackChangeAuthType(SignUpTracker.AuthType.LOGIN)
                navigator.logIn()
                navigator.finish()
            }
            .ignoreElements()

    /**
     * The checkbox value is carried into the state as it arrives; no tracking happens here.
     */
    private fun onMarketingOptInCheck(viewEventConnectable: Observable<SignUpEvent>): Flowable<SignUpPartialChange> =
        viewEventConnectable.ofType(SignUpEvent.MarketingOptInCheck::class.java)
            .toFlowable(BackpressureStrategy.LATEST)
            .map { SignUpPartialChange.MarketingOptInCheck(it.value) }

    /**
     * Records the back step and hides errors through registrationNavigator, while the rendered
     * state here stays unchanged.
     */
    private fun onBackClick(viewEventConnectable: Observable<SignUpEvent>): Completable =
        viewEventConnectable.ofType(SignUpEvent.BackClick::class.java)
            .doOnNext {
                // Passes null as the first argument together with SIGNUP_STARTED as the step.
                eventManager.trackSignUpPrevious(null, SignupStep.SIGNUP_STARTED)
                registrationNavigator.hideErrors()
            }
            .ignoreElements()
}
