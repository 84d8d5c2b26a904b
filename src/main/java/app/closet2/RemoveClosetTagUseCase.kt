/*
 * Removes a closet tag from a post for the current user. The first user result is read once and
 * passed to the repository with the post, tag and closet ids.
 */
package app.closet2

import app.closet.ClosetRepository
import result.Result
import app.model.Response
import app.user.settings.UserRepository
import io.reactivex.Single

open class RemoveClosetTagUseCase(
  private val selfRepository: UserRepository,
  private val repository: ClosetRepository
) {

  open fun removeClosetTag(postId: String, tagId: String, closetId: String): Single<Response<Unit?, Boolean>> =
    selfRepository.me()
      .take(1)
      .singleOrError()
      .flatMap { either ->
        when (either) {
          is Result.Success -> repository.removeClosetsTag(either.value, postId, tagId, closetId)
          is Result.Failure ->  {
            val error = either.value
            // A failed user lookup becomes a Response of null and false, so callers cannot tell it
            // apart from the repository's own false result.
            Single.just(Response<Unit?, Boolean>(null, false))
          }
        }
      }
}
