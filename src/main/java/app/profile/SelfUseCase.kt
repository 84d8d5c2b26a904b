/*
 * Exposes the user-id stream from UserRepository and a call that forces it to reload. refreshMe
 * itself returns nothing.
 */
package app.profile

import app.user.settings.UserRepository
import io.reactivex.Flowable
import result.Result

open class SelfUseCase(
    private val selfRepository: UserRepository
) {

    open fun loadMe(): Flowable<Result<Throwable, String>> = selfRepository.me()

    open fun refreshMe() {
        selfRepository.meForceRefresh()
    }
}
