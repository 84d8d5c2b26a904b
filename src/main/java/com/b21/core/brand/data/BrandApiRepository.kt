/*
 * Wraps each BrandRestApi call in the same NetTransformer composer. The composer turns a Single of
 * a Retrofit Response into a Single of Result that holds the domain model, so callers never handle
 * Retrofit responses.
 */
package com.b21.core.brand.data

import brand.Brand
import com.zenrizo.clean.data.base.NetTransformer
import com.zenrizo.clean.data.base.toData
import app.model.Page
import io.reactivex.Single
import app.profiles.AgeRange
import result.Result

open class BrandApiRepository(private val brandRestApi: BrandRestApi) {

    open fun brandById(id: String): Single<Result<Throwable, Brand>> =
        brandRestApi.brandById(id)
            .compose(NetTransformer.retrofitResponseToEitherTransformer())

    open fun brands(
        query: String?,
        ageGroup: AgeRange?,
        genderId: String?,
        countryCode: String?,
        itemsSection: Boolean?,
        topBrands: Boolean?,
        hasCommission: Boolean?,
        sortBy: String?
    ): Single<Result<Throwable, Page<List<Brand>>>> = brandRestApi.brand(
        query, itemsSection, ageGroup?.toData(), genderId, countryCode, topBrands, hasCommission, sortBy
    )
        .compose(NetTransformer.retrofitResponseToEitherTransformer())

    open fun brandsUrl(
        url: String
    ): Single<Result<Throwable, Page<List<Brand>>>> = brandRestApi.brandUrl(url)
        .compose(NetTransformer.retrofitResponseToEitherTransformer())
}
