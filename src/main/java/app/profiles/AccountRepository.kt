/*
 * Account operations returned as Singles: changing the password with a typed PasswordError,
 * unlinking Facebook, linking by access token, and linking through an external auth URL, which
 * reports failure as a Throwable Result.
 */
package app.profiles

import password.PasswordError
import api.ApiResult
import result.Result
import io.reactivex.Single

interface AccountRepository {
    fun changePassword(oldPassword: String?, newPassword: String): Single<ApiResult<Void, PasswordError>>
    fun unLinkFacebook(): Single<ApiResult<Void, Void>>
    fun linkUserWithFacebookAccessToken(accessToken: String): Single<ApiResult<String, Void>>
    fun linkUserWithExternAuth(url: String): Single<Result<Throwable, Unit>>
}
