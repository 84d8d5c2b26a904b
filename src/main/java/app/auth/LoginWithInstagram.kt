/*
 * Exchanges an Instagram auth-code URL for an Auth and, on success, stores the tokens, tracks the
 * completed login and records INSTAGRAM as the previous login method. All of this runs inside
 * doOnSuccess, so the emitted Result reaches callers unchanged.
 */
package app.auth

import auth.Auth
import auth.AuthRepository
import app.analytics2.LoginTracker
import app.extensions.subscribeLoggedObservable
import app.model.AuthTokenHolder
import app.share.ShareChannel
import app.user.settings.UserRepository
import com.zenrizo.clean.data.base.net.ExceptionLogger
import com.zenrizo.clean.domain.auth.SignInException
import io.reactivex.Single
import result.Eithers
import result.Result

open class LoginWithInstagram(private val authRepo: AuthRepository,
                              private val oauthRepository: AuthTokenHolder,
                              private val selfRepository: UserRepository,
                              private val loginEventManager: LoginTracker,
                              private val exceptionLogger: ExceptionLogger) {

  open fun loginWithInstagram(url: String): Single<Result<SignInException, Auth>> = authRepo.getAccessTokenFromAuthCode(url)
    .doOnSuccess {
      when (it) {
        is Result.Success -> {
          // The token is set before me() and updatePreviousUserInfo() are subscribed, so the
          // holder already has the new token when they start.
          oauthRepository.setOauthToken(Auth(it.value.accessToken, it.value.refreshToken))
          // A failed lookup, or a null from Eithers.unwrap, gives null, and ?.let then skips the
          // tracking call.
          selfRepository.me().subscribeLoggedObservable(exceptionLogger) { either: Result<Throwable, String> ->
            when(either) {
              is Result.Success -> Eithers.unwrap(either.value)
              is Result.Failure -> null
            }?.let {
              loginEventManager.trackLoginInstagramCompleted(it)
            }
          }
            selfRepository.savePreviousUserInfoLoginMethod(ShareChannel.INSTAGRAM)
          // The empty lambda ignores its result, so it cannot change the login Result.
          selfRepository.updatePreviousUserInfo().subscribeLoggedObservable (exceptionLogger) { _ ->
          }
        }
        is Result.Failure -> {

          Eithers.failure<Auth>( it.value)
        }
      }
    }
}
