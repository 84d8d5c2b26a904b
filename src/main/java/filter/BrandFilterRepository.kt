/*
 * Brand source keyed by gender, country code and an age group that may be null. One call returns a
 * stream of brand lists, and the other forces a reload.
 */
package filter

import app.model.Response
import app.profiles.AgeRange
import app.profiles.Gender
import brand.Brand
import io.reactivex.Flowable

interface BrandFilterRepository {
    fun filterPostsBrands(
        gender: Gender,
        countryCode: String,
        ageGroup: AgeRange?
    ): Flowable<Response<List<Brand>, Boolean>>

    /**
     * Returns nothing, so any reloaded data must come back through filterPostsBrands.
     */
    fun filterPostsBrandsForceRefresh(
        gender: Gender,
        countryCode: String,
        ageGroup: AgeRange?
    )
}
