package app.profile

import app.profiles.AccountRepository
import api.ApiResult
import io.reactivex.Single

open class UnlinkFacebookUseCase(
    private val selfUserRepository: AccountRepository
) {

    /**
     * This Result comes from e3, not the t1 type used by the other use cases.
     */
    open fun execute(): Single<ApiResult<Void, Void>> {
        return selfUserRepository.unLinkFacebook()
    }
}
