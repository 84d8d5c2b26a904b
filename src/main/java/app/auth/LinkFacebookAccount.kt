/*
 * Passes a Facebook access token to the repository's link call and returns its Single as is.
 */
package app.auth

import app.profiles.AccountRepository
import api.ApiResult
import io.reactivex.Single

class LinkFacebookAccount(private val oldUserRepository: AccountRepository) {

  fun linkFacebookAccount(accessToken: String): Single<ApiResult<String, Void>> = oldUserRepository.linkUserWithFacebookAccessToken(accessToken)

}
