package app.auth

import password.PasswordError as ChangePasswordException
import app.profiles.AccountRepository
import api.ApiResult as Result
import io.reactivex.Single as v_2

open class ChangePassword(private val repository: AccountRepository) {

    /**
     * oldPassword may be null and is forwarded as is to the repository.
     */
    open fun changePassword(oldPassword: String?, newPassword: String): v_2<Result<Void, ChangePasswordException>> = repository.changePassword(oldPassword, newPassword)

}
