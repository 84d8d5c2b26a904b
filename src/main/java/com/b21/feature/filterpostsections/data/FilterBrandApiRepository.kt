/*
 * Calls the brand filter endpoint after converting gender and the optional age range to their data
 * form, and passes the Retrofit response through NetTransformer so callers get a Result rather
 * than an HTTP response.
 */
package com.b21.feature.filterpostsections.data

import brand.Brand
import com.zenrizo.clean.data.base.NetTransformer
import com.zenrizo.clean.data.base.toData
import io.reactivex.Single
import app.profiles.AgeRange
import app.profiles.Gender
import result.Result

open class FilterBrandApiRepository(
	private val brandRestApi: FilterBrandRestApi,
) {
	open fun filterPostsBrands(gender: Gender, countryCode: String, ageGroup: AgeRange?): Single<Result<Throwable, List<Brand>>> =
		brandRestApi.filterPostsBrands(gender.toData(), countryCode, ageGroup?.toData()).compose(
			NetTransformer.retrofitResponseToEitherTransformer(),
		)
}
