package usecase

import app.filter.FilterPriceRepository
import app.model.Response
import app.profiles.Gender
import app.user.settings.UserInfoRetriever
import io.reactivex.Flowable
import pricefilter.PriceFilter

/**
 * The price bounds of the posts filter for a gender; country code and age group come from the
 * retrieved user info, as for the brand and category filters.
 */
open class PriceFilterUseCase(
    private val repository: FilterPriceRepository,
    private val userInfoHelper: UserInfoRetriever
) {
    open fun getFilters(gender: Gender): Flowable<Response<PriceFilter, Boolean>> = userInfoHelper
        .retrieve { repository.filterPostsPrices(gender, it.countryCode, it.ageGroup) }

    open fun retry(gender: Gender) {
        userInfoHelper
            .refresh { repository.filterPostsPricesForceRefresh(gender, it.countryCode, it.ageGroup) }
    }
}
