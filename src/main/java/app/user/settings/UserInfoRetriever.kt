/*
 * Feeds the deduplicated user info stream into work supplied by the caller. refresh runs a
 * callback for each value that has data. For a value without data it asks for a user info refresh
 * and logs an exception. retrieve and retrieveEither switchMap each user info emission to a stream
 * built from it, so a newer emission drops the earlier inner stream.
 */
package app.user.settings

import result.Result
import result.left
import app.extensions.subscribeLoggedObservable
import app.model.Response
import com.zenrizo.clean.data.base.extensions.toEither
import com.zenrizo.clean.data.base.net.ExceptionLogger
import io.reactivex.Flowable
import io.reactivex.Observable

open class UserInfoRetriever(private val userInfoUseCase: UserInfoUseCase,
                             private val logger: ExceptionLogger) {

  open fun refresh(doRefresh: (UserInfo) -> Unit) {
    userInfoUseCase.userInfo().subscribeLoggedObservable(logger) {
      // Without user info, ask for a refresh and report the failure
      it.data?.also(doRefresh) ?: {
        userInfoUseCase.refreshUserInfo()
        logger.logException(RuntimeException(
            "Impossible to refresh categories. Error getting the countryCode"))
      }()
    }
  }

  open fun <T> retrieve(doRetrieve: (UserInfo) -> Flowable<Response<T, Boolean>>): Flowable<Response<T, Boolean>> {
    return userInfoUseCase.userInfo()
          .switchMap { response ->
            response.data?.let {
              doRetrieve(it)
            } ?: run {
              // Missing data becomes a single response with null data and a false state, so
              // downstream sees a failure instead of silence.
              Flowable.just(Response(null, false) as Response<T, Boolean>)
            }
          }
  }

  /**
   * Like retrieve but with Result: when toEither gives Failure, its value is wrapped in a
   * RuntimeException and emitted as a left.
   */
  open fun <T> retrieveEither(doRetrieve: (UserInfo) -> Flowable<Result<Throwable, T>>): Flowable<Result<Throwable, T>> {
    return userInfoUseCase.userInfo()
          .switchMap { response ->
            when (val userInfo = response.toEither()) {
              is Result.Success -> doRetrieve(userInfo.value)
              is Result.Failure -> Flowable.just(RuntimeException(
                      userInfo.value).left())
            }
          }
  }

  /**
   * retrieveEither handed on as an Observable, for the product sources.
   */
  open fun <T> retrieveEither2(doRetrieve: (UserInfo) -> Flowable<Result<Throwable, T>>): Observable<Result<Throwable, T>> =
      retrieveEither(doRetrieve).toObservable()
}
