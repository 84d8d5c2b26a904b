/*
 * Fetches post-filter categories for a gender, country and optional age range, converting the
 * domain values with toData and passing the Retrofit response through NetTransformer into the
 * app's Response type.
 */
package com.b21.feature.filterpostsections.data

import app.model.Response
import app.profiles.AgeRange
import app.profiles.Gender
import category.Category
import com.zenrizo.clean.data.base.NetTransformer
import com.zenrizo.clean.data.base.toData
import io.reactivex.Single

open class FilterCategoryApiRepository(private val filterCategoryRestApi: FilterCategoryRestApi) {

    open fun filterPostsCategories(gender: Gender, countryCode: String, ageGroup: AgeRange?): Single<Response<List<Category>, Boolean>> {
        return filterCategoryRestApi
            .filterPostsCategories(gender.toData(), countryCode, ageGroup?.toData())
            .compose(NetTransformer.retrofitResponseTo21ResponseTransformer())
    }
}
