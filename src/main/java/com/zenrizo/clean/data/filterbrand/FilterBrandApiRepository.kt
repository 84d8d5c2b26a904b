/*
 * Calls the posts brand-filter endpoint after converting gender and the optional age range to
 * their data form, where a null age range stays null. NetTransformer then turns the Retrofit
 * response into a Result.
 */
package com.zenrizo.clean.data.filterbrand

import result.Result
import com.zenrizo.clean.data.base.NetTransformer
import com.zenrizo.clean.data.base.toData
import app.profiles.AgeRange
import app.profiles.Gender
import brand.Brand
import io.reactivex.Single

open class FilterBrandApiRepository(private val brandRestApi: FilterBrandRestApi) {
    open fun filterPostsBrands(
        gender: Gender,
        countryCode: String,
        ageRange: AgeRange?
    ): Single<Result<Throwable, List<Brand>>> {
        return brandRestApi.filterPostsBrands(
            gender = gender.toData(),
            countryCode = countryCode,
            ageRange = ageRange?.toData()
        ).compose(NetTransformer.retrofitResponseToEitherTransformer())
    }
}
