package com.b21.feature.filterpostsections.data

import retrofit2.Response as a0_2
import com.zenrizo.clean.data.category.CategoriesListResponse
import retrofit2.http.GET as f_2
import retrofit2.http.Query as t_2
import io.reactivex.Single as v_2

interface FilterCategoryRestApi {

    /**
     * ageRange is nullable so categories can be requested without an age group.
     */
    @f_2("v1/post-filters/categories/")
    fun filterPostsCategories(@t_2("gender") gender: String, @t_2("country") country: String, @t_2("age_range") ageRange: String?): v_2<a0_2<CategoriesListResponse>>
}
