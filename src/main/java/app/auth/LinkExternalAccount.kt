/*
 * Passes a URL straight to AccountRepository.linkUserWithExternAuth and returns that Single
 * untouched.
 */
package app.auth

import app.profiles.AccountRepository
import io.reactivex.Single
import result.Result

open class LinkExternalAccount(private val userRepository: AccountRepository) {

    open fun linkExternalAccount(url: String): Single<Result<Throwable, Unit>> = userRepository.linkUserWithExternAuth(url)

}
