/*
 * Retrofit declaration of the posts brand-filter endpoint, sending gender, country and the
 * optional age range as query parameters. The body is parsed into ResultBrands, whose results
 * convert to domain brands one by one.
 */
package com.zenrizo.clean.data.filterbrand

import com.zenrizo.clean.data.base.ToDomain
import com.zenrizo.clean.data.brand.BrandApi
import brand.Brand
import io.reactivex.Single
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

interface FilterBrandRestApi {

    @GET("v1/post-filters/brands/")
    fun filterPostsBrands(
        @Query("gender") gender: String,
        @Query("country") countryCode: String,
        @Query("age_range") ageRange: String?
    ): Single<Response<ResultBrands>>

    class ResultBrands(val results: List<BrandApi>) : ToDomain<List<Brand>> {
        override fun toDomain(): List<Brand> {
            return results.map { it.toDomain() }
        }
    }
}
