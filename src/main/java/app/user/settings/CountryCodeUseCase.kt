/*
 * Narrows the user info stream to its country code and keeps each emission's state flag.
 */
package app.user.settings

import app.model.Response
import io.reactivex.Flowable

open class CountryCodeUseCase(private val userInfoUseCase: UserInfoUseCase) {
  open fun observeCountryCode(): Flowable<Response<String, Boolean>> = userInfoUseCase.userInfo()
        .map { response ->
          Response(response.data?.countryCode, response.state)
        }
}
