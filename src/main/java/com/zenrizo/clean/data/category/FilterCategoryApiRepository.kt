/*
 * Calls the category-filter endpoint, turning gender and the optional age range into query strings
 * with toData. It then passes the Retrofit reply through NetTransformer's transformer, which
 * yields a Response of categories with a Boolean flag.
 */
package com.zenrizo.clean.data.category

import com.zenrizo.clean.data.base.NetTransformer
import com.zenrizo.clean.data.base.toData
import app.profiles.AgeRange
import app.profiles.Gender
import app.model.Response
import category.Category

import io.reactivex.Single

open class FilterCategoryApiRepository(private val filterCategoryRestApi: FilterCategoryRestApi) {

  open fun filterPostsCategories(
      gender: Gender,
      countryCode: String,
      ageRange: AgeRange?
  ): Single<Response<List<Category>, Boolean>> {
    return filterCategoryRestApi.filterPostsCategories(
        gender.toData(),
        countryCode,
        ageRange?.toData()
    )
        .compose(NetTransformer.retrofitResponseTo21ResponseTransformer())
  }
}
