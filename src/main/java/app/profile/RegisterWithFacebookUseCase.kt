/*
 * Registers through Facebook with an access token. On a Success result, it stores the returned
 * tokens, records Facebook as the login method, updates the stored previous-user info and fires
 * sign-up analytics. Two doOnSuccess stages run in order on the same emitted value: the first
 * saves auth state and the second tracks events, so me() is requested only after the token has
 * been set. The background calls are started with subscribeLoggedObservable, and their results are
 * not part of the returned Single.
 */
package app.profile

import auth.Auth
import app.analytics2.SignUpTracker
import app.extensions.subscribeLoggedObservable
import app.model.AuthTokenHolder
import app.profiles.AuthRepository
import app.profiles.Country
import app.share.ShareChannel
import app.user.settings.UserRepository
import com.zenrizo.clean.data.base.net.ExceptionLogger
import com.zenrizo.clean.domain.auth.RegisterException
import io.reactivex.Single
import signup.SignupMethod
import result.Result
import java.util.Date

open class RegisterWithFacebookUseCase(
    private val registrationRepository: AuthRepository,
    private val oauthRepository: AuthTokenHolder,
    private val registrationEventManager: SignUpTracker,
    private val selfRepository: UserRepository,
    private val exceptionLogger: ExceptionLogger
)  {

    open fun register(
        accessToken: String,
        username: String,
        country: Country,
        birthday: Date,
        isPolicyAccepted: Boolean,
        isMarketingAccepted: Boolean
    ): Single<Result<RegisterException, Auth>> {
        // Failures arrive as Result.Failure holding a RegisterException, which the second stage
        // inspects.
        return registrationRepository.registerWithFacebook(
            accessToken,
            username,
            country,
            birthday,
            isPolicyAccepted,
            isMarketingAccepted
        ).doOnSuccess { result ->
            when (result) {
                is Result.Success -> {
                    val auth = result.value
                    // The token pair is stored here, before the second stage calls me().
                    oauthRepository.setOauthToken(Auth(auth.accessToken, auth.refreshToken))
                    selfRepository.savePreviousUserInfoLoginMethod(ShareChannel.FACEBOOK)
                    // The empty callback means the result of this update is ignored.
                    selfRepository.updatePreviousUserInfo().subscribeLoggedObservable(exceptionLogger){}
                }
                is Result.Failure -> Unit
            }
        }.doOnSuccess { result ->
            when (result) {
                is Result.Success -> {
                    // This event is recorded before the user id is known. The completion event
                    // waits for me().
                    registrationEventManager.trackFacebookRegistration(SignupMethod.FACEBOOK)

                    // me() yields the user id as a Result. A Failure maps to null and skips the
                    // completion event.
                    selfRepository.me()
                        .subscribeLoggedObservable(exceptionLogger) { eitherString ->

                            val userId = when (eitherString) {
                                is Result.Success -> eitherString.value
                                is Result.Failure -> null
                            }

                            userId?.let {
                                registrationEventManager.trackSignUpCompleted(SignupMethod.FACEBOOK, it)
                            }
                        }
                }
                is Result.Failure -> {
                    // Only the already-registered failure is tracked as a sign-up error. Other
                    // RegisterException values produce no event.
                    if (result.value is RegisterException.FacebookAccountAlreadyRegistered) {
                        registrationEventManager.trackSignUpError(SignupMethod.FACEBOOK)
                    }
                }
            }
        }
    }

}
