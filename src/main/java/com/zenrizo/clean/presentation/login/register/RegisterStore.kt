/*
 * Drives a multi-screen registration flow (sign-up, name, username, age and gender, country, then
 * the final register call) through a BaseViewModel built from five functions. UiEventMapper turns
 * each UI event into a RegisterAction. RegisterActor turns an action plus the current State into a
 * stream of RegisterEffect values. StateReducer folds each effect into a new State. FollowUpMapper
 * can chain a further action from an action, and NavigationMapper picks a screen move from an
 * effect. State.step records which screen is showing so back presses can walk the flow in reverse,
 * and the final register call relies on earlier steps having filled gender, country and birthday.
 */
package com.zenrizo.clean.presentation.login.register

import app.auth.SignInWithEmail
import com.zenrizo.clean.data.base.net.ExceptionLogger
import com.zenrizo.clean.domain.auth.RegisterException
import com.zenrizo.clean.domain.auth.SignInException
import auth.Auth
import app.extensions.subscribeLoggedObservable
import result.Result
import io.reactivex.Observable
import io.reactivex.Scheduler
import app.navigation.Navigator
import app.profile.RegisterUseCase
import app.profile.RegisterWithFacebookUseCase
import app.profile.SelfUseCase
import app.profiles.Country
import app.profiles.Gender
import signup.RegisteredUser
import signup.SignupMethod
import tutorial.UserSessionManager
import viewmodel.BaseViewModel
import java.util.Date

/**
 * The initial state has empty credentials and profile text, no gender, birthday or country, EMAIL
 * as origin, and the sign-up screen as the current step with both consent flags false.
 */
class RegisterStore(
    main: Scheduler,
    navigator: Navigator,
    emailRegistrationUseCase: RegisterUseCase,
    facebookRegistrationUseCase: RegisterWithFacebookUseCase,
    authWithPasswordUseCase: SignInWithEmail,
    userSessionUseCase: UserSessionManager,
    getMeUseCase: SelfUseCase,
    exceptionLogger: ExceptionLogger
) : BaseViewModel<
    RegisterStore.UiEvent,
    RegisterStore.RegisterAction,
    RegisterStore.RegisterEffect,
    RegisterStore.State,
    RegisterStore.RegisterNavigation>(
    initialState = State(
        "", "", "", "", "", null,
        null, null, SignupMethod.EMAIL,
        RegistrationView.Action.SignUpAction("", "", isPolicyAccepted = false, isMarketingAccepted = false),
        loading = false, isPolicyAccepted = false, isMarketingAccepted = false
    ),
    wishMapper = UiEventMapper,
    actor = RegisterActor(
        main, navigator, emailRegistrationUseCase, facebookRegistrationUseCase,
        authWithPasswordUseCase, userSessionUseCase, getMeUseCase, exceptionLogger
    ),
    reducer = StateReducer(),
    followUpMapper = FollowUpMapper(),
    navigationMapper = NavigationMapper()
) {

    /**
     * Effects are what the actor emits. The reducer consumes every one of them, and
     * NavigationMapper maps most of them to a screen change.
     */
    sealed class RegisterEffect {
        object SignUpOpened : RegisterEffect()
        data class UpdateName(val name: String) : RegisterEffect()
        data class UpdateUserName(val userName: String) : RegisterEffect()
        data class UpdateAgeGender(val gender: Gender?, val birthday: Date?) : RegisterEffect()
        data class GoToCountry(val country: Country?) : RegisterEffect()
        data class UpdateFacebookToken(
            val token: String,
            val isPolicyAccepted: Boolean,
            val isMarketingAccepted: Boolean
        ) : RegisterEffect()

        data class UpdateEmailPassword(
            val email: String,
            val password: String,
            val isPolicyAccepted: Boolean,
            val isMarketingAccepted: Boolean
        ) : RegisterEffect()

        data class UpdateCountry(val country: Country) : RegisterEffect()
        object StepBack : RegisterEffect()
        object ShowLoading : RegisterEffect()
        object RegisterSucceeded : RegisterEffect()
        object RegisterFailed : RegisterEffect()
        object FacebookAccountAlreadyRegistered : RegisterEffect()
    }

    /**
     * Holds every value collected so far. token is only sent on the FACEBOOK path, and password
     * only on the EMAIL path. step is the screen currently shown; StepBack reads it to pick the
     * previous screen.
     */
    data class State(
        val email: String,
        val password: String,
        val token: String,
        val name: String,
        val userName: String,
        val gender: Gender?,
        val birthday: Date?,
        val country: Country?,
        val origin: SignupMethod,
        val step: RegistrationView.Action,
        val loading: Boolean,
        val isPolicyAccepted: Boolean,
        val isMarketingAccepted: Boolean
    )

    /**
     * Events the screens can send. They are the subset of RegisterAction that the UI starts, so
     * GoToCountry and Register have no UI counterpart.
     */
    sealed class UiEvent {
        data class FacebookRegisterStarted(
            val token: String,
            val isPolicyAccepted: Boolean,
            val isMarketingAccepted: Boolean
        ) : UiEvent()

        data class EmailRegisterStarted(
            val email: String,
            val password: String,
            val isPolicyAccepted: Boolean,
            val isMarketingAccepted: Boolean
        ) : UiEvent()

        data class NameFinished(val name: String) : UiEvent()
        data class UserNameFinished(val userName: String) : UiEvent()
        data class AgeGenderFinished(val gender: Gender?, val birthday: Date?) : UiEvent()
        data class CountryFinished(val country: Country) : UiEvent()
        object UiBackPressed : UiEvent()
        object UiInitialize: UiEvent()
    }


    /**
     * Inputs to the actor. Most come one to one from UiEvent; GoToCountry and Register are only
     * produced by FollowUpMapper.
     */
    sealed class RegisterAction {
        data class FacebookRegisterStarted(
            val token: String,
            val isPolicyAccepted: Boolean,
            val isMarketingAccepted: Boolean
        ) : RegisterAction()

        data class EmailRegisterStarted(
            val email: String,
            val password: String,
            val isPolicyAccepted: Boolean,
            val isMarketingAccepted: Boolean
        ) : RegisterAction()

        data class NameFinished(val name: String) : RegisterAction()
        data class UserNameFinished(val userName: String) : RegisterAction()
        data class AgeGenderFinished(val gender: Gender?, val birthday: Date?) : RegisterAction()
        data class CountryFinished(val country: Country) : RegisterAction()
        /**
         * Raised by FollowUpMapper after AgeGenderFinished, carrying the country already in state
         * so the country screen can preselect it.
         */
        data class GoToCountry(val country: Country?) : RegisterAction()
        object BackPressed : RegisterAction()
        object Initialize: RegisterAction()
        /**
         * Raised by FollowUpMapper after CountryFinished, and it is the only route into the
         * network registration in register.
         */
        object Register : RegisterAction()
    }

    /**
     * Screen moves emitted by NavigationMapper. Most carry the stored values so a revisited screen
     * can show what the user already entered.
     */
    sealed class RegisterNavigation {
        data class GoToSignUp(
            val email: String,
            val password: String,
            val isPolicyAccepted: Boolean,
            val isMarketingAccepted: Boolean
        ) : RegisterNavigation()

        data class GoToName(val name: String) : RegisterNavigation()
        data class GoToUsername(val name: String, val username: String, val origin: SignupMethod) :
            RegisterNavigation()

        data class GoToAgeGender(val gender: Gender?, val birthday: Date?, val origin: SignupMethod) : RegisterNavigation()
        data class GoToCountry(val country: Country?, val origin: SignupMethod) : RegisterNavigation()
        data class GoBack(val step: RegistrationView.Action) : RegisterNavigation()
        object GoToLogin : RegisterNavigation()
        object CloseScreen : RegisterNavigation()
        /**
         * birthDate is non-nullable here, so NavigationMapper must force-unwrap the state's
         * birthday when building it.
         */
        data class GoToPickStyles(val origin: SignupMethod, val birthDate: Date) : RegisterNavigation()
    }

    /**
     * Covers every UiEvent subtype exhaustively, copying fields into the action of the same
     * meaning. For example, UiInitialize becomes Initialize and UiBackPressed becomes BackPressed.
     */
    object UiEventMapper : (UiEvent) -> RegisterAction {
        override operator fun invoke(event: UiEvent): RegisterAction =
            when (event) {
                is UiEvent.UiBackPressed -> RegisterAction.BackPressed
                is UiEvent.FacebookRegisterStarted -> RegisterAction.FacebookRegisterStarted(
                    event.token,
                    event.isPolicyAccepted,
                    event.isMarketingAccepted
                )
                is UiEvent.EmailRegisterStarted -> RegisterAction.EmailRegisterStarted(
                    event.email,
                    event.password,
                    event.isPolicyAccepted,
                    event.isMarketingAccepted
                )
                is UiEvent.NameFinished -> RegisterAction.NameFinished(event.name)
                is UiEvent.UserNameFinished -> RegisterAction.UserNameFinished(event.userName)
                is UiEvent.AgeGenderFinished -> RegisterAction.AgeGenderFinished(
                    event.gender,
                    event.birthday
                )
                is UiEvent.CountryFinished -> RegisterAction.CountryFinished(event.country)
                is UiEvent.UiInitialize -> RegisterAction.Initialize
            }
    }

    /**
     * Holds the use cases and turns each action into effects. Most actions become a single
     * synchronous effect. Register performs the network calls, and BackPressed may close the
     * screen through the navigator.
     */
    class RegisterActor(
        private val main: Scheduler,
        private val navigator: Navigator,
        private val emailRegistrationUseCase: RegisterUseCase,
        private val facebookRegistrationUseCase: RegisterWithFacebookUseCase,
        private val authWithPasswordUseCase: SignInWithEmail,
        private val userSessionUseCase: UserSessionManager,
        private val getMeUseCase: SelfUseCase,
        private val exceptionLogger: ExceptionLogger
    ) : (State, RegisterAction) -> Observable<out RegisterEffect> {
        override operator fun invoke(
            state: State,
            action: RegisterAction
        ): Observable<out RegisterEffect> {
            // The result of this when is passed through observeOn(main), so effects, including the
            // asynchronous results of register, are delivered on the main scheduler.
            return when (action) {
                // Back navigation is returned directly, without switching to the main scheduler
                is RegisterAction.BackPressed -> return when (state.step) {
                    is RegistrationView.Action.SignUpAction -> {
                        // On the first screen a back press closes the whole flow. Emitting nothing
                        // leaves the state unchanged. After a successful registration
                        // (OriginBirthdayAction), back presses are ignored, and on every other
                        // step StepBack lets the reducer choose the previous screen.
                        navigator.finish()
                        Observable.empty<RegisterEffect>()
                    }
                    is RegistrationView.Action.OriginBirthdayAction -> Observable.empty<RegisterEffect>()
                    else -> Observable.just(RegisterEffect.StepBack)
                }
                is RegisterAction.NameFinished -> Observable.just(RegisterEffect.UpdateName(action.name))
                is RegisterAction.UserNameFinished -> Observable.just(
                    RegisterEffect.UpdateUserName(
                        action.userName
                    )
                )
                is RegisterAction.AgeGenderFinished -> Observable.just(
                    RegisterEffect.UpdateAgeGender(action.gender, action.birthday)
                )
                is RegisterAction.FacebookRegisterStarted -> Observable.just(
                    RegisterEffect.UpdateFacebookToken(
                        action.token,
                        action.isPolicyAccepted,
                        action.isMarketingAccepted
                    )
                )
                is RegisterAction.EmailRegisterStarted -> Observable.just(
                    RegisterEffect.UpdateEmailPassword(
                        action.email,
                        action.password,
                        action.isPolicyAccepted,
                        action.isMarketingAccepted
                    )
                )
                is RegisterAction.CountryFinished ->
                    Observable.just(RegisterEffect.UpdateCountry(action.country))
                is RegisterAction.GoToCountry ->
                    Observable.just(RegisterEffect.GoToCountry(action.country))
                is RegisterAction.Register -> register(state)
                // SignUpOpened changes no state; NavigationMapper uses it to open the sign-up
                // screen with the credentials and consents currently held.
                RegisterAction.Initialize -> Observable.just(RegisterEffect.SignUpOpened)
            }.observeOn(main)
        }

        /**
         * Chooses the backend call from state.origin and prepends ShowLoading, so the reducer sets
         * loading before any network result arrives. The force-unwrapped fields must have been set
         * by the age and gender step and the country step. If any of them is still null, the
         * unwrap throws a NullPointerException while this method builds the stream.
         */
        private fun register(state: State): Observable<out RegisterEffect> =
            when (state.origin) {
                // For EMAIL, a successful registration first stores the returned user's token as a
                // session. The flow then signs in with the same email and password.
                SignupMethod.EMAIL ->
                    emailRegistrationUseCase.register(
                        state.userName,
                        state.password,
                        state.email,
                        state.name,
                        state.gender!!,
                        state.country!!,
                        state.birthday!!,
                        state.isPolicyAccepted,
                        state.isMarketingAccepted
                    )
                        .doOnSuccess { logRegisterResult(it) }
                        .toObservable()
                        .flatMap {
                            // flatMap runs for whatever Result the registration emits. The sign-in
                            // outcome, mapped by SignInResultMapper, decides between
                            // RegisterSucceeded and RegisterFailed.
                            emailSignIn(state)
                        }
                        .startWith(RegisterEffect.ShowLoading)
                // For FACEBOOK, registration uses the stored token instead of email and password,
                // and sends no name or gender.
                SignupMethod.FACEBOOK -> facebookRegistrationUseCase.register(
                    state.token,
                    state.userName,
                    state.country!!,
                    state.birthday!!,
                    state.isPolicyAccepted,
                    state.isMarketingAccepted
                )
                    .toObservable()
                    .map {
                        // The Result is mapped to a single terminal effect. On success,
                        // facebookResult also starts a separate profile load.
                        facebookResult(it)
                    }.startWith(RegisterEffect.ShowLoading)
            }

        /**
         * Signs in with the credentials kept in state and maps the Result to a success or failure
         * effect. Only register uses it, and only after the EMAIL registration call.
         */
        private fun emailSignIn(state: State) =
            authWithPasswordUseCase.signInWithEmail(
                state.email,
                state.password
            )
                .toObservable()
                .map {
                    SignInResultMapper.mapSignInResult(it)
                }

        /**
         * Only a Success carrying a RegisteredUser adds a session. A Failure is dropped silently,
         * because the following sign-in decides the outcome.
         */
        private fun logRegisterResult(result: Result<Throwable, RegisteredUser>) {
            val user = (result as? Result.Success)?.let { it.value }
            user?.let {
                userSessionUseCase.addSession(it.token)
            }
        }

        /**
         * Converts the Facebook registration Result into one effect. A failure caused by an
         * already-registered Facebook account is told apart from every other failure.
         */
        private fun facebookResult(response: Result<RegisterException, Auth>): RegisterEffect {
            return when (response) {
                is Result.Success -> {
                    // Starts a separate subscription for the current user's profile, whose string
                    // result TokenSaver stores as a session. RegisterSucceeded is returned at once
                    // without waiting for this load.
                    getMeUseCase.loadMe().subscribeLoggedObservable(
                        exceptionLogger = exceptionLogger,
                        onSuccess = TokenSaver(this)
                    )
                    RegisterEffect.RegisterSucceeded
                }
                is Result.Failure -> {
                    // An already-registered account leads to GoToLogin through NavigationMapper.
                    // Any other error leads to CloseScreen.
                    if (response.error is RegisterException.FacebookAccountAlreadyRegistered) {
                        RegisterEffect.FacebookAccountAlreadyRegistered
                    } else RegisterEffect.RegisterFailed
                }
            }
        }

        /**
         * Callback for the profile load. It keeps a reference to the actor because
         * userSessionUseCase is private there, and a nested class can still reach it. A Failure
         * result adds no session.
         */
        private class TokenSaver(
            private val actor: RegisterActor
        ) : (Result<Throwable, String>) -> Unit {
            override fun invoke(either: Result<Throwable, String>) {
                (either as? Result.Success)?.value?.let {
                    actor.userSessionUseCase.addSession(it)
                }
            }
        }
    }
    /**
     * Maps a sign-in Result onto the two terminal effects and ignores the specific
     * SignInException.
     */
    object SignInResultMapper {
        fun mapSignInResult(response: Result<SignInException, Auth>): RegisterEffect =
            when (response) {
                is Result.Success -> RegisterEffect.RegisterSucceeded
                is Result.Failure -> RegisterEffect.RegisterFailed
            }
    }

    /**
     * Chains a second action from the action just handled. The effect argument is not used.
     * Example: AgeGenderFinished yields GoToCountry(state.country), and CountryFinished yields
     * Register, which starts the network registration.
     */
    class FollowUpMapper :
        (RegisterAction, RegisterEffect, State) -> RegisterAction? {
        override fun invoke(
            action: RegisterAction,
            effect: RegisterEffect,
            state: State
        ): RegisterAction? {
            return when (action) {
                is RegisterAction.AgeGenderFinished -> RegisterAction.GoToCountry(state.country)
                is RegisterAction.CountryFinished -> RegisterAction.Register
                else -> null
            }
        }
    }

    /**
     * Picks the next screen from the effect. Effects that only update state, such as
     * UpdateAgeGender, UpdateCountry and ShowLoading, return null. The move to the country screen
     * instead comes from the GoToCountry effect that follows AgeGenderFinished.
     */
    class NavigationMapper :
        (RegisterAction, RegisterEffect, State) -> RegisterNavigation? {
        override fun invoke(
            action: RegisterAction,
            effect: RegisterEffect,
            state: State
        ): RegisterNavigation? {
            return when (effect) {
                is RegisterEffect.UpdateEmailPassword -> RegisterNavigation.GoToName(state.name)
                is RegisterEffect.UpdateName -> RegisterNavigation.GoToUsername(
                    effect.name,
                    state.userName,
                    state.origin
                )
                is RegisterEffect.UpdateUserName -> RegisterNavigation.GoToAgeGender(
                    state.gender,
                    state.birthday,
                    state.origin
                )
                is RegisterEffect.GoToCountry ->
                    RegisterNavigation.GoToCountry(effect.country, state.origin)
                is RegisterEffect.RegisterSucceeded ->
                    RegisterNavigation.GoToPickStyles(state.origin, state.birthday!!)
                is RegisterEffect.SignUpOpened -> RegisterNavigation.GoToSignUp(
                    state.email,
                    state.password,
                    state.isPolicyAccepted,
                    state.isMarketingAccepted
                )
                is RegisterEffect.StepBack -> RegisterNavigation.GoBack(state.step)
                // Any registration or sign-in failure, other than an already-registered Facebook
                // account, closes the registration screen.
                RegisterEffect.RegisterFailed -> RegisterNavigation.CloseScreen
                // An already-registered Facebook account is sent to the login screen.
                RegisterEffect.FacebookAccountAlreadyRegistered -> RegisterNavigation.GoToLogin
                is RegisterEffect.UpdateFacebookToken ->
                    RegisterNavigation.GoToUsername(state.name, state.userName, state.origin)
                else -> null
            }
        }
    }

    /**
     * Builds each new State with copy. Each forward effect also sets step to the screen being
     * opened, which keeps step consistent with the navigation that StepBack later reverses.
     * Example: UpdateName("Ann") stores the name and sets step to UsernameAction("Ann", current
     * userName, origin).
     */
    class StateReducer : (State, RegisterEffect) -> State {
        override fun invoke(state: State, effect: RegisterEffect): State {
            return when (effect) {
                is RegisterEffect.UpdateName -> state.copy(
                    name = effect.name,
                    step = RegistrationView.Action.UsernameAction(
                        effect.name,
                        state.userName,
                        state.origin
                    )
                )
                is RegisterEffect.UpdateUserName -> state.copy(
                    userName = effect.userName,
                    step = RegistrationView.Action.AgeGenderAction(
                        state.birthday,
                        state.gender,
                        state.origin
                    )
                )
                is RegisterEffect.UpdateAgeGender -> state.copy(
                    gender = effect.gender,
                    birthday = effect.birthday,
                    step = RegistrationView.Action.CountrySelectAction(
                        state.country,
                        state.origin
                    )
                )
                is RegisterEffect.UpdateEmailPassword -> state.copy(
                    email = effect.email,
                    password = effect.password,
                    origin = SignupMethod.EMAIL,
                    step = RegistrationView.Action.NameAction(state.name),
                    isPolicyAccepted = effect.isPolicyAccepted,
                    isMarketingAccepted = effect.isMarketingAccepted
                )
                is RegisterEffect.UpdateFacebookToken -> state.copy(
                    token = effect.token,
                    origin = SignupMethod.FACEBOOK,
                    step = RegistrationView.Action.UsernameAction(
                        state.name,
                        state.userName,
                        state.origin
                    ),
                    isPolicyAccepted = effect.isPolicyAccepted,
                    isMarketingAccepted = effect.isMarketingAccepted
                )
                is RegisterEffect.UpdateCountry -> state.copy(country = effect.country)
                // loading is cleared again by RegisterSucceeded, RegisterFailed or
                // FacebookAccountAlreadyRegistered.
                RegisterEffect.ShowLoading -> state.copy(loading = true)
                // Moving to OriginBirthdayAction makes the actor ignore later back presses. The
                // birthday unwrap throws if no birthday was stored.
                RegisterEffect.RegisterSucceeded ->
                    state.copy(
                        step = RegistrationView.Action.OriginBirthdayAction(
                            state.origin,
                            state.birthday!!
                        ),
                        loading = false
                    )
                // Both failure kinds only stop the loading indicator. Which screen follows is
                // decided in NavigationMapper.
                RegisterEffect.FacebookAccountAlreadyRegistered,
                RegisterEffect.RegisterFailed -> state.copy(loading = false)
                is RegisterEffect.StepBack -> when (state.step) {
                    is RegistrationView.Action.NameAction -> state.copy(
                        step = RegistrationView.Action.SignUpAction(
                            state.email,
                            state.password,
                            state.isPolicyAccepted,
                            state.isMarketingAccepted
                        )
                    )
                    is RegistrationView.Action.UsernameAction -> when {
                        // Email sign-ups went through the name screen, so the previous screen from
                        // username is NameAction with the stored name.
                        state.origin == SignupMethod.EMAIL -> state.copy(
                            step = RegistrationView.Action.NameAction(state.name)
                        )
                        // Facebook sign-ups skip the name screen, so the previous screen from
                        // username is the sign-up screen itself.
                        state.origin == SignupMethod.FACEBOOK -> state.copy(
                            step = RegistrationView.Action.SignUpAction(
                                state.email,
                                state.password,
                                state.isPolicyAccepted,
                                state.isMarketingAccepted
                            )
                        )
                        else -> state
                    }
                    is RegistrationView.Action.AgeGenderAction -> state.copy(
                        step = RegistrationView.Action.UsernameAction(
                            state.name,
                            state.userName,
                            state.origin
                        )
                    )
                    is RegistrationView.Action.CountrySelectAction -> state.copy(
                        step = RegistrationView.Action.AgeGenderAction(
                            state.birthday,
                            state.gender,
                            state.origin
                        )
                    )
                    else -> state
                }
                is RegisterEffect.GoToCountry -> state.copy(
                    country = effect.country,
                    step = RegistrationView.Action.CountrySelectAction(effect.country, state.origin)
                )
                // Returns the state unchanged. The effect exists only so NavigationMapper can emit
                // GoToSignUp.
                RegisterEffect.SignUpOpened -> state
            }

        }
    }
}
