package com.b21.core.brand.data

import brand.Brand
import com.zenrizo.clean.data.base.ToDomain
import com.zenrizo.clean.data.brand.BrandApi
import com.squareup.moshi.JsonClass
import app.model.Page
import io.reactivex.Single
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Url

interface BrandRestApi {

    @GET("v2/catalog/brands/")
    fun brand(
        @Query("q") q: String? = null,
        @Query("items_section") itemsSection: Boolean? = null,
        @Query("age_group") ageGroup: String? = null,
        @Query("gender") gender: String? = null,
        @Query("country") countryCode: String? = null,
        @Query("top_brands") topBrands: Boolean? = null,
        @Query("has_commission") hasCommission: Boolean? = null,
        @Query("sort_by") sortBy: String?
    ): Single<Response<ResultPageBrands>>

    @GET("v2/catalog/brands/{brand_id}/")
    fun brandById(@Path("brand_id") brandId: String): Single<Response<BrandApi>>

    @GET
    fun brandUrl(@Url url: String): Single<Response<ResultPageBrands>>

    @JsonClass(generateAdapter = true)
    data class ResultPageBrands(
        val results: List<BrandApi>,
        val next: String?,
        val previous: String?
    ) : ToDomain<Page<List<Brand>>> {
        // Each brand is converted on its own. next and previous pass through unchanged.
        override fun toDomain() = Page(
            results.map { it.toDomain() },
            next,
            previous
        )
    }
}
