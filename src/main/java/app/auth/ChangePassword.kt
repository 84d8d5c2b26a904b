/*
 * Forwards a password change to AccountRepository unchanged and returns its Single without
 * subscribing; oldPassword may be null.
 */
package app.auth

import password.PasswordError
import app.profiles.AccountRepository
import api.ApiResult
import io.reactivex.Single

open class ChangePassword(private val repository: AccountRepository) {

    open fun changePassword(oldPassword: String?, newPassword: String): Single<ApiResult<Void, PasswordError>> = repository.changePassword(oldPassword, newPassword)

}
