package app.auth

import app.profiles.AccountRepository
import api.ApiResult as Result
import io.reactivex.Single as v_2

class LinkFacebookAccount(private val oldUserRepository: AccountRepository) {

  /**
   * Delegates straight to the repository; the token is neither checked nor altered.
   */
  fun linkFacebookAccount(accessToken: String): v_2<Result<String, Void>> = oldUserRepository.linkUserWithFacebookAccessToken(accessToken)

}
