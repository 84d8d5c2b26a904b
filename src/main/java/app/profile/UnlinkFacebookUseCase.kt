package app.profile

import app.profiles.AccountRepository
import api.ApiResult
import io.reactivex.Single

open class UnlinkFacebookUseCase(
    private val selfUserRepository: AccountRepository
) {

    /**
     * This result is an api.ApiResult, not the result.Result type used by the other use cases.
     */
    open fun execute(): Single<ApiResult<Void, Void>> {
        return selfUserRepository.unLinkFacebook()
    }
}
