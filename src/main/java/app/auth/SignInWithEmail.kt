/*
 * Signs in with a username and password through AuthRepository. On a successful Result, it stores
 * the returned tokens, saves EMAIL as the previous login method and refreshes the previous user
 * info.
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

open class SignInWithEmail(private val authRepo: AuthRepository,
                           private val oauthRepository: AuthTokenHolder,
                           private val selfRepository: UserRepository,
                           private val exceptionLogger: ExceptionLogger) {

  open fun signInWithEmail(username: String, password: String): Single<Result<SignInException, Auth>> = authRepo.getAccessToken(username, password)
    .doOnSuccess {
      when (it) {
        is Result.Success -> {
          // A new Auth is built from only the access and refresh tokens, and it is stored before
          // the other calls.
          oauthRepository.setOauthToken(Auth(it.value.accessToken, it.value.refreshToken))
          selfRepository.savePreviousUserInfoLoginMethod(ShareChannel.EMAIL)
          // This is subscribed through exceptionLogger with an empty handler, so its outcome does
          // not alter the sign-in Result.
          selfRepository.updatePreviousUserInfo().subscribeLoggedObservable (exceptionLogger) { _ ->
          }
        }
        is Result.Failure -> {
          Eithers.failure<Auth>( it.value)}
      }
    }


}
