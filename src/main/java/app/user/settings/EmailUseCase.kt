/*
 * Exposes the repository's email stream and carries the last successful response forward over
 * failed ones.
 */
package app.user.settings

import app.model.Response
import io.reactivex.Flowable

open class EmailUseCase(private val selfRepository: UserRepository) {
  // Keeps the last successful value and skips repeated successful ones
  open fun observeEmail(): Flowable<Response<String, Boolean>> = selfRepository.email()
        .scan(::selectLatest)
        .distinctUntilChanged({ x, y ->
          x.state && y.state && x == y
        })

  /**
   * A failed response repeats the older one; the very first emission passes through scan
   * unchanged, even if it failed.
   */
  private fun selectLatest(oldValue: Response<String, Boolean>,
                           newValue: Response<String, Boolean>): Response<String, Boolean> =
      if (newValue.state) newValue else oldValue

}
