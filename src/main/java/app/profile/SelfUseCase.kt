package app.profile

import app.user.settings.UserRepository
import io.reactivex.Flowable as Observable
import result.Result

open class SelfUseCase(
    private val selfRepository: UserRepository
) {

    open fun loadMe(): Observable<Result<Throwable, String>> = selfRepository.me()

    /**
     * Any value returned by the forced refresh is dropped here.
     */
    open fun refreshMe() {
        selfRepository.meForceRefresh()
    }
}
