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
     * Holds every subscription made in onResume; onDestroy is the only place they are released.
     */
    private val disposables = CompositeDisposable()

    override fun onResume(owner: LifecycleOwner) {
        val viewEventConnectable = view.events.V()
        // The submit flag starts true only when the email and password passed in are both
        // non-blank and the policy is accepted, with no errors and loading off.
        val emptyState = SignUpViewState(
            (email.isNotBlank() && password.isNotBlank() && isPolicyAccepted),
            emptyList(),
            false,
            email,
            password,
            isPolicyAccepted,
            isMarketingAccepted
        )

        // Each PartialStates value is applied to the previous state by scan, starting from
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
            .k0(main)
            .scan(emptyState) { previousState, partialChanges ->
                partialChanges(
                    previousState
                )
            }
        // A stream error is wrapped in RuntimeException and rethrown instead of being rendered, so
        // no error state reaches the view from this subscription.
        disposables.add(
            reducedStates.subscribe(
                { state ->
                    view.render(state)
                }, { error -> throw RuntimeException(error) }
            )
        )

        // These streams only cause navigation or tracking. They produce no view state and complete
        // without a value.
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

        disposables.add(
            effects.subscribe(
                {
                },
                { error -> throw RuntimeException(error) }
            )
        )

        // Held with the other subscriptions so that onDestroy releases it as well.
        disposables.add(viewEventConnectable.v0())
    }

    override fun onDestroy(owner: LifecycleOwner) {
        disposables.dispose()
    }

    /** ++++++++++++++++++++
    ++++ ViewStateChanges ++++
    ++++++++++++++++++++++**/

    private fun onSignupClick(
        viewEventConnectable: Observable<SignUpEvent>
    ): Flowable<PartialStates> =
        viewEventConnectable.S(SignUpEvent.SignUpButtonClick::class.java)
            .toFlowable(BackpressureStrategy.LATEST)
            .S0 { signUpData ->
                signUpData.email.trim().let { cleanEmail ->
                    val errors: MutableList<SignUpViewState.SignUpError> = mutableListOf()

                    // A bad password does not end validation here: its error is kept in errors and
                    // reported together with any email error found below.
                    if (!isValidPassword(signUpData.password)) {
                        eventManager.trackInvalidPassword()
                        errors.add(SignUpViewState.SignUpError.PASSWORD_FORMAT)
                    }

                    // A badly formatted email returns at once, without calling checkEmailExists.
                    // For example, a bad password plus a bad email gives PASSWORD_FORMAT and
                    // EMAIL_FORMAT, and no request is made.
                    if (!ValidationUtil.isValid(cleanEmail)) {
                        eventManager.trackEmailError(SignUpTracker.ErrorType.WRONG_FORMAT)
                        errors.add(SignUpViewState.SignUpError.EMAIL_FORMAT)
                        return@let Flowable.just(
                            PartialStates.DataValidated(
                                errors = errors
                            )
                        )
                    }

                    // Only a trimmed email that passed the format check gets this far.
                    emailExistsUseCase.checkEmailExists(cleanEmail)
                        .z { apiResponse ->
                            when (apiResponse) {
                                is Result.Success -> {
                                    // The branch depends only on errors. Signup continues only
                                    // when the password was also valid; otherwise the password
                                    // error is shown.
                                    apiResponse.value.run {
                                        when {
                                            errors.isEmpty() -> {
                                                eventManager.trackSignupMethod(SignupMethod.EMAIL)
                                                // The marketing and policy flags come from the click
                                                // event, not from the values passed to the
                                                // constructor.
                                                registrationNavigator.continueWithEmail(cleanEmail, signUpData.password, signUpData.isMarketingAccepted, signUpData.isPolicyAccepted)
                                                PartialStates.ValidationCleared
                                            }
                                            else -> PartialStates.DataValidated(
                                                errors = errors
                                            )
                                        }
                                    }
                                }
                                is Result.Error -> when (apiResponse.value) {
                                    is ExistsException -> {
                                        // Appended after any password error, so both can be shown
                                        // together.
                                        errors.add(SignUpViewState.SignUpError.EMAIL_ALREADY_REGISTERED)
                                        eventManager.trackEmailError(SignUpTracker.ErrorType.ALREADY_REGISTERED)
                                        PartialStates.DataValidated(
                                            errors = errors
                                        )
                                    }
                                    else -> PartialStates.DataValidated(
                                        errors = listOf(SignUpViewState.SignUpError.NETWORK)
                                    )
                                }
                            }
                        }.L()
                        .G0(PartialStates.LoadingChanged(true))
                }
            }

    private fun combineFormStates(
        viewEventConnectable: Observable<SignUpEvent>
    ): Flowable<PartialStates> {

        val emailStream = viewEventConnectable.S(SignUpEvent.EmailTextChanged::class.java).toFlowable(BackpressureStrategy.LATEST)
        val passwordStream = viewEventConnectable.S(SignUpEvent.PasswordTextChanged::class.java).toFlowable(BackpressureStrategy.LATEST)
        val isPolicyAcceptedStream = viewEventConnectable.S(SignUpEvent.PrivacyOptInCheck::class.java).toFlowable(BackpressureStrategy.LATEST)

        // combineLatest emits only after email, password and policy have each sent at least one
        // event. The email is trimmed and the password is kept as typed.
        return Flowable.combineLatest(emailStream, passwordStream, isPolicyAcceptedStream) { email, password, privacy ->
            PartialStates.EmailPasswordChanged(
                email.value.trim(),
                password.value,
                privacy.value
            )
        }
    }

    private fun onFacebookError(viewEventConnectable: Observable<SignUpEvent>): Flowable<PartialStates> =
        viewEventConnectable.S(SignUpEvent.FacebookLoginError::class.java)
            .toFlowable(BackpressureStrategy.LATEST)
            .d0 { PartialStates.FacebookError }

    private fun onDismissErrors(viewEventConnectable: Observable<SignUpEvent>): Flowable<PartialStates> =
        viewEventConnectable.S(SignUpEvent.GoogleLoginClick::class.java)
            .toFlowable(BackpressureStrategy.LATEST)
            .d0 { PartialStates.DismissErrors }

    /** +++++++++++++++++++++
     ++++  ViewEffects  ++++
     ++++++++++++++++++++++**/

    private fun onMarketingSwitch(viewEventConnectable: Observable<SignUpEvent>): Completable =
        viewEventConnectable.S(SignUpEvent.MarketingTermsClick::class.java)
            .toFlowable(BackpressureStrategy.LATEST)
            .G {
                navigator.openMarketingInfo()
            }
            .ignoreElements()

    private fun onFacebookLogin(viewEventConnectable: Observable<SignUpEvent>): Completable =
        viewEventConnectable.S(SignUpEvent.FacebookLoginSuccessful::class.java)
            .t {
                // The token and both consent flags come from the event itself, not from the
                // constructor values.
                registrationNavigator.continueWithFacebook(it.token, it.isMarketingAccepted, it.isPolicyAccepted)
            }
            .ignoreElements()

    private fun onFacebookButtonClick(viewEventConnectable: Observable<SignUpEvent>): Completable =
        viewEventConnectable.S(SignUpEvent.FacebookLoginClick::class.java)
            .t { eventManager.trackSignupMethod(SignupMethod.FACEBOOK) }
            .ignoreElements()

    private fun onPasswordTextChanged(viewEventConnectable: Observable<SignUpEvent>): Completable =
        viewEventConnectable.S(SignUpEvent.PasswordTextChanged::class.java)
            .w { it.value.isNotEmpty() }
            .m0(1)
            .t { eventManager.trackPasswordTyped() }
            .ignoreElements()

    private fun onEmailTextChanged(viewEventConnectable: Observable<SignUpEvent>): Completable =
        viewEventConnectable.S(SignUpEvent.EmailTextChanged::class.java)
            .w { it.value.isNotEmpty() }
            .m0(1)
            .t { eventManager.trackEmailTyped() }
            .ignoreElements()

    private fun onTermsAndConditionsClick(viewEventConnectable: Observable<SignUpEvent>): Completable =
        viewEventConnectable.S(SignUpEvent.TermsClick::class.java)
            .t { navigator.openTermsAndConditions() }
            .ignoreElements()

    private fun onPrivacyPolicyClick(viewEventConnectable: Observable<SignUpEvent>): Completable =
        viewEventConnectable.S(SignUpEvent.PrivacyClick::class.java)
            .t { navigator.openPrivacyPolicy() }
            .ignoreElements()

    private fun onSignInClick(viewEventConnectable: Observable<SignUpEvent>): Completable =
        viewEventConnectable.S(SignUpEvent.ContinueClick::class.java)
            .t {
                eventManager.trackAuthType(SignUpTracker.AuthType.LOGIN)
                navigator.logIn()
                navigator.close()
            }
            .ignoreElements()

    private fun onMarketingOptInCheck(viewEventConnectable: Observable<SignUpEvent>): Flowable<PartialStates> =
        viewEventConnectable.S(SignUpEvent.MarketingOptInCheck::class.java)
            .toFlowable(BackpressureStrategy.LATEST)
            .d0 { PartialStates.MarketingOptInCheck(it.value) }

    private fun onBackClick(viewEventConnectable: Observable<SignUpEvent>): Completable =
        viewEventConnectable.S(SignUpEvent.BackClick::class.java)
            .t {
                eventManager.trackSignupStep(null, SignupStep.SIGNUP_STARTED)
                registrationNavigator.goBack()
            }
            .ignoreElements()
}
