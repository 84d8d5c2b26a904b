/*
 * Adapts the price-filter REST call to domain types: gender and the optional age range go through
 * toData, a null range stays null, and NetTransformer's transformer converts the Retrofit response
 * into a Response.
 */
package com.zenrizo.clean.data.filterprice

import app.model.Response
import pricefilter.PriceFilter
import app.profiles.AgeRange
import app.profiles.Gender

import com.zenrizo.clean.data.base.NetTransformer
import com.zenrizo.clean.data.base.toData

import io.reactivex.Single

open class PostPriceFiltersApiRepository(
    private val priceFiltersRestApi: PostPriceFiltersRestApi
) {

    open fun filterPostsPrices(gender: Gender, countryCode: String, ageGroup: AgeRange?)
            : Single<Response<PriceFilter, Boolean>> {
        return priceFiltersRestApi
            .filterPostsPrices(gender.toData(), countryCode, ageGroup?.toData())
            .compose(NetTransformer.retrofitResponseTo21ResponseTransformer())
    }
}
