/*
 * Gives brand filters for a gender by taking the user's country code and age group from
 * UserInfoRetriever and handing them, with the gender, to the repository. filterBrands returns the
 * repository's stream through retrieve. refreshBrands starts a forced reload through refresh and
 * returns nothing.
 */
package filter

import app.model.Response
import app.profiles.Gender
import app.user.settings.UserInfoRetriever
import brand.Brand
import io.reactivex.Flowable

open class BrandFilterInteractor(
    private val repository: BrandFilterRepository,
    private val userInfoHelper: UserInfoRetriever
) {
    open fun filterBrands(gender: Gender): Flowable<Response<List<Brand>, Boolean>> = userInfoHelper
        .retrieve {
            repository.filterPostsBrands(
                gender,
                it.countryCode,
                it.ageGroup
            )
        }

    /**
     * Whatever refresh returns is discarded, so callers see new data only through the stream from
     * filterBrands.
     */
    open fun refreshBrands(gender: Gender) {
        userInfoHelper
            .refresh {
                repository.filterPostsBrandsForceRefresh(
                    gender,
                    it.countryCode,
                    it.ageGroup
                )
            }
    }
}
