/*
 * Creates a closet for the current user. The first user result is read once and handed to the
 * repository with the privacy flag and title.
 */
package app.closet2

import app.closet.ClosetRepository
import app.closet.SavedCloset
import result.Result
import app.model.Response
import app.user.settings.UserRepository
import io.reactivex.Single

open class CreateClosetUseCase(
  private val repository: ClosetRepository,
  private val selfRepository: UserRepository
) {

  open fun createCloset(isPrivate: Boolean, title: String): Single<Response<SavedCloset?, Boolean>> =
    selfRepository.me()
      .take(1)
      .singleOrError()
      .flatMap { either ->
        when (either) {
          is Result.Success -> repository.createCloset(either.value, isPrivate, title)
          is Result.Failure -> {
            val error = either.value
            // A failed user lookup yields a Response holding null and false rather than an error
            // signal, so callers only see that no closet came back.
            Single.just(Response<SavedCloset?, Boolean>(null, false))
          }
        }
      }
}
