/*
 * Exposes the repository's Facebook info stream and carries the last response with data forward
 * over responses without it.
 */
package app.user.settings

import app.model.Response
import io.reactivex.Flowable

open class FacebookInfoUseCase(private val selfRepository: UserRepository) {
  // Keeps the last value with data and skips repeated ones
  open fun observeFacebookInfo(): Flowable<Response<FacebookInfo, Boolean>> = selfRepository.facebookInfo()
        .scan(::selectLatest)
        .distinctUntilChanged({ x, y ->
          x.data != null && y.data != null && x == y
        })

  /**
   * Chosen by data presence rather than state, so a failed response that has data still replaces
   * the old one.
   */
  private fun selectLatest(oldValue: Response<FacebookInfo, Boolean>,
                           newValue: Response<FacebookInfo, Boolean>): Response<FacebookInfo, Boolean> =
      if (newValue.data != null) newValue else oldValue

}
