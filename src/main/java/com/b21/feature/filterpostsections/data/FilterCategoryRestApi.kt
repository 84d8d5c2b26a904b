package com.b21.feature.filterpostsections.data

import bs.a0_2
import com.zenrizo.clean.data.category.CategoriesListResponse
import es.f_2
import es.t_2
import nm.v_2

interface FilterCategoryRestApi {

    /**
     * ageRange is nullable so categories can be requested without an age group.
     */
    @f_2("v1/post-filters/categories/")
    fun filterPostsCategories(@t_2("gender") gender: String, @t_2("country") country: String, @t_2("age_range") ageRange: String?): v_2<a0_2<CategoriesListResponse>>
}
