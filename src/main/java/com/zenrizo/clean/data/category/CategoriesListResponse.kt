package com.zenrizo.clean.data.category

import category.Category
import com.zenrizo.clean.data.base.ToDomain
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CategoriesListResponse(
        val results: List<Category_v1>
) : ToDomain<List<Category>> {

    private fun Category_v1.map(): Category {
        val children = results.filter { it.parent == id }.map { it.map() }
        return toDomain(children)
    }

    /**
     * Only parentless entries become roots. An entry whose parent id is absent from results is
     * dropped.
     */
    override fun toDomain(): List<Category> = results.filter { it.parent == null }.map { it.map() }
}
