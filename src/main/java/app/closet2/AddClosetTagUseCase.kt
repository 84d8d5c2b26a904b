/*
 * Tags a post into a closet for the current user. The user stream is read once, and on success its
 * value goes to the repository along with the post, tag and closet ids. A user failure is passed
 * on through Eithers.left without calling the repository.
 */
package app.closet2

import app.closet.ClosetRepository
import result.Eithers
import result.Result
import app.user.settings.UserRepository
import io.reactivex.Single

open class AddClosetTagUseCase(
    private val selfRepository: UserRepository,
    private val repository: ClosetRepository
) {

    open fun addClosetTag(postId: String, tagId: String, closetId: String): Single<Result<Throwable, Unit>> =
        selfRepository.me()
            .take(1)
            .singleOrError()
            .flatMap { either ->
                when (either) {
                    is Result.Success -> repository.addClosetsTag(either.value, postId, tagId, closetId)
                    is Result.Failure -> Single.just(Eithers.left<Unit>(either.value))
                }
            }
}
