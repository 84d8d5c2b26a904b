/*
 * Exchanges a Facebook access token for an Auth through AuthRepository and records the login on
 * success. On a successful Result, the tokens are stored in AuthTokenHolder, FACEBOOK is saved as
 * the previous login method, and the previous user info is refreshed.
 */
package app.auth

import auth.Auth
import auth.AuthRepository
import app.extensions.subscribeLoggedObservable
import app.model.AuthTokenHolder
import app.share.ShareChannel
import app.user.settings.UserRepository
import com.zenrizo.clean.data.base.net.ExceptionLogger
import com.zenrizo.clean.domain.auth.SignInException
import io.reactivex.Single
import result.Eithers
import result.Result

open class LoginWithFacebook(private val authRepo: AuthRepository,
                             private val oauthRepository: AuthTokenHolder,
                             private val selfRepository: UserRepository,
                             private val exceptionLogger: ExceptionLogger) {

  open fun loginWithFacebook(accessToken: String): Single<Result<SignInException, Auth>> = authRepo.getAccessTokenFromFacebook(accessToken)
    .doOnSuccess {
      when (it) {
        is Result.Success -> {
          oauthRepository.setOauthToken(Auth(it.value.accessToken, it.value.refreshToken))
          selfRepository.savePreviousUserInfoLoginMethod(ShareChannel.FACEBOOK)
          selfRepository.updatePreviousUserInfo().subscribeLoggedObservable (exceptionLogger) { _ ->
          }
        }
        is Result.Failure -> Eithers.failure<Auth>( it.value)
      }
    }

}
