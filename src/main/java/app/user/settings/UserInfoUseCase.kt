/*
 * Exposes the repository's user info stream, carrying the last successful response over failed
 * ones, and forwards refresh requests.
 */
package app.user.settings

import app.model.Response
import io.reactivex.Flowable

open class UserInfoUseCase(private val selfRepository: UserRepository) {
  open fun refreshUserInfo() {
    selfRepository.refreshUserInfo()
  }

  // Keeps the last successful value and skips repeated successful ones
  open fun userInfo(): Flowable<Response<UserInfo, Boolean>> = selfRepository.userInfo()
        .scan(::selectLatest)
        .distinctUntilChanged({ x, y ->
          x.state && y.state && x == y
        })

  /**
   * For success A, then a failure, then success A, scan yields A three times and
   * distinctUntilChanged passes it once.
   */
  private fun selectLatest(oldValue: Response<UserInfo, Boolean>,
                           newValue: Response<UserInfo, Boolean>): Response<UserInfo, Boolean> =
      if (newValue.state) newValue else oldValue

}
