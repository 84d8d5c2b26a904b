package app.auth

import app.profiles.AccountRepository
import io.reactivex.Single as v_2
import result.Result

open class LinkExternalAccount(private val userRepository: AccountRepository) {

    /**
     * Forwards the url to the repository unchanged, with no validation here.
     */
    open fun linkExternalAccount(url: String): v_2<Result<Throwable, Unit>> = userRepository.linkUserWithExternAuth(url)

}
