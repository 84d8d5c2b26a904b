package filter

import app.model.Response
import app.profiles.AgeRange
import app.profiles.Gender
import brand.Brand
import io.reactivex.Flowable as Observable

interface BrandFilterRepository {
    fun filterPostsBrands(
        gender: Gender,
        countryCode: String,
        ageGroup: AgeRange?
    ): Observable<Response<List<Brand>, Boolean>>

    /**
     * Returns nothing, so callers get no signal when the refresh ends or fails.
     */
    fun filterPostsBrandsForceRefresh(
        gender: Gender,
        countryCode: String,
        ageGroup: AgeRange?
    )
}
