package com.b21.feature.filterpostsections.data

import brand.Brand
import retrofit2.Response as a0_2
import com.zenrizo.clean.data.base.ToDomain
import com.zenrizo.clean.data.brand.BrandApi
import com.squareup.moshi.JsonClass
import retrofit2.http.GET as f_2
import retrofit2.http.Query as t_2
import io.reactivex.Single as v_2

interface FilterBrandRestApi {

	/**
	 * The age_range value may be null; gender and country are always sent.
	 */
	@f_2("v1/post-filters/brands/")
	fun filterPostsBrands(
		@t_2("gender") gender: String,
		@t_2("country") country: String,
		@t_2("age_range") ageRange: String?,
	): v_2<a0_2<ResultBrands>>

	@JsonClass(generateAdapter = true)
	data class ResultBrands(
		val results: List<BrandApi>,
	) : ToDomain<List<Brand>> {
		// Brands are mapped one to one, keeping the order and count of results; an empty results
		// list yields no brands.
		override fun toDomain(): List<Brand> = results.map { it.toDomain() }
	}
}
