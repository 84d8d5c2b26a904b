package com.b21.feature.filterpostsections.data

import brand.Brand
import retrofit2.Response
import com.zenrizo.clean.data.base.ToDomain
import com.zenrizo.clean.data.brand.BrandApi
import com.squareup.moshi.JsonClass
import retrofit2.http.GET
import retrofit2.http.Query
import io.reactivex.Single

interface FilterBrandRestApi {

	/**
	 * The age_range value may be null; gender and country are always sent.
	 */
	@GET("v1/post-filters/brands/")
	fun filterPostsBrands(
		@Query("gender") gender: String,
		@Query("country") country: String,
		@Query("age_range") ageRange: String?,
	): Single<Response<ResultBrands>>

	@JsonClass(generateAdapter = true)
	data class ResultBrands(
		val results: List<BrandApi>,
	) : ToDomain<List<Brand>> {
		// Brands are mapped one to one, keeping the order and count of results; an empty results
		// list yields no brands.
		override fun toDomain(): List<Brand> = results.map { it.toDomain() }
	}
}
