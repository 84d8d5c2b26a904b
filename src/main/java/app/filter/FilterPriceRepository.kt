package app.filter

import app.model.Response
import app.profiles.AgeRange
import app.profiles.Gender
import io.reactivex.Flowable
import pricefilter.PriceFilter

/** The price range of the posts that a filter finds (PostPriceFiltersDataRepository). */
interface FilterPriceRepository {
    fun filterPostsPrices(gender: Gender, countryCode: String, ageGroup: AgeRange?): Flowable<Response<PriceFilter, Boolean>>

    fun filterPostsPricesForceRefresh(gender: Gender, countryCode: String, ageGroup: AgeRange?)
}
