/*
 * Asks ProfileRepository to delete the user and passes its Single result back unchanged.
 */
package app.profile

import app.profiles.ProfileRepository
import io.reactivex.Single
import result.Result

open class DeleteUserUseCase(
    private val repository: ProfileRepository
) {
    open fun execute(): Single<Result<Throwable, Unit>> {
        return repository.deleteUser()
    }
}
