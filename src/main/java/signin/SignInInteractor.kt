/*
 * Wires an MVICore ActorReducerFeature. Wishes go to SignInActor, which turns them into effects
 * using the email, Facebook, push-token, user, tracking and logging collaborators. The reducer
 * folds those effects into a SignInUiState that starts from its defaults, and the news mapper may
 * turn an effect into a SignInNews. results() then translates each news item into exactly one
 * SignInResult for the presenters. The constructor arguments are only passed through to the actor,
 * so their order there must match SignInActor's constructor.
 */
package signin

import app.analytics2.LoginTracker
import app.auth.LoginWithFacebook
import app.auth.SignInWithEmail
import app.user.settings.UserRepository
import com.badoo.mvicore.feature.ActorReducerFeature
import com.zenrizo.clean.data.base.net.ExceptionLogger
import com.zenrizo.clean.presentation.login.signin.Effect
import com.zenrizo.clean.presentation.login.signin.SignInActor
import com.zenrizo.clean.presentation.login.signin.SignInNews
import com.zenrizo.clean.presentation.login.signin.SignInNewsMapper
import com.zenrizo.clean.presentation.login.signin.SignInResult
import com.zenrizo.clean.presentation.login.signin.SignInStateReducer
import com.zenrizo.clean.presentation.login.signin.SignInWish
import com.zenrizo.clean.presentation.pushnotification.RegisterPushTokenHelper
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.Scheduler
import ui.SignInUiState

/**
 * The sign-in feature of both sign-in screens: SignInActor signs in by email or Facebook,
 * SignInStateReducer keeps the state, and the news come out as SignInResult.
 */
open class SignInInteractor(
    signInWithEmail: SignInWithEmail,
    loginWithFacebook: LoginWithFacebook,
    registerPushTokenHelper: RegisterPushTokenHelper,
    main: Scheduler,
    selfRepository: UserRepository,
    loginTracker: LoginTracker,
    exceptionLogger: ExceptionLogger
) : ActorReducerFeature<SignInWish, Effect, SignInUiState, SignInNews>(
    initialState = SignInUiState(),
    actor = SignInActor(signInWithEmail, loginWithFacebook, registerPushTokenHelper, main, selfRepository,
        loginTracker, exceptionLogger),
    reducer = SignInStateReducer(),
    newsPublisher = SignInNewsMapper()
) {

    /**
     * The news as the presenters read them; a dismissed error ends the sign-in.
     */
    fun results(): ObservableSource<SignInResult> = Observable.wrap(news).map {
        // The when has no else branch, so a new SignInNews subtype will not compile until it is
        // mapped here.
        when (it) {
            is SignInNews.Error -> SignInResult.SignInFailure(it.exception)
            is SignInNews.Success -> SignInResult.Success
            is SignInNews.UsernameNotValid -> SignInResult.InvalidInput
            is SignInNews.None -> SignInResult.Cancelled
        }
    }
}
