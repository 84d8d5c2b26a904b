package app.profiles

import password.PasswordError as ChangePasswordError
import api.ApiResult
import result.Result
import io.reactivex.Single as Single2

interface AccountRepository {
    fun changePassword(oldPassword: String?, newPassword: String): Single2<ApiResult<Void, ChangePasswordError>>
    fun unLinkFacebook(): Single2<ApiResult<Void, Void>>
    /**
     * Facebook linking reports through ApiResult, while external-auth linking uses Result with
     * Throwable failures.
     */
    fun linkUserWithFacebookAccessToken(accessToken: String): Single2<ApiResult<String, Void>>
    fun linkUserWithExternAuth(url: String): Single2<Result<Throwable, Unit>>
}
