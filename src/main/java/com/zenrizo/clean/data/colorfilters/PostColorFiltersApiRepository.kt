/*
 * Calls the post color-filter endpoint, turning gender and the optional age range into query
 * strings with toData. It then passes the Retrofit reply through NetTransformer's transformer to
 * get a Response that holds a Page of CatalogColor and a Boolean flag.
 */
package com.zenrizo.clean.data.colorfilters

import com.zenrizo.clean.data.base.NetTransformer
import com.zenrizo.clean.data.base.toData
import app.profiles.AgeRange
import app.profiles.Gender
import app.model.Response
import app.model.Page
import com.zenrizo.core.model.colorfilter.CatalogColor

import io.reactivex.Single

open class PostColorFiltersApiRepository(
  private val postColorFiltersRestApi: PostColorFiltersRestApi
) {

  open fun filterPostsColors(
      gender: Gender,
      countryCode: String,
      ageRange: AgeRange?
  ): Single<Response<Page<List<CatalogColor>>, Boolean>> {
    return postColorFiltersRestApi.filterPostsColors(
        gender.toData(),
        countryCode,
        ageRange?.toData()
    )
        .compose(NetTransformer.retrofitResponseTo21ResponseTransformer())
  }
}
