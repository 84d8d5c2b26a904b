/*
 * Fetches brands for the current user inside retrieveEither, passing the user's country code and
 * gender, with FEMALE used when the user has no gender set.
 */
package app.brands

import app.profiles.Gender
import app.user.settings.UserInfoRetriever

open class UserBrandsUseCase(
    private val repository: BrandRepository,
    private val userInfoHelper: UserInfoRetriever
) {
    open fun getUserBrands() = userInfoHelper.retrieveEither { user ->
        repository.getBrandsByCountry(
            countryCode = user.countryCode,
            gender = user.gender ?: Gender.FEMALE
        )
    }
}
