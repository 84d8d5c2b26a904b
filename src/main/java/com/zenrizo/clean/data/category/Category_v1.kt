package com.zenrizo.clean.data.category

import category.Category
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Category_v1(val id: String,
                       val name: String,
                       val image: String?,
                       val parent: String?) {

    /**
     * Children are built by the caller; this class only knows its parent id.
     */
    fun toDomain(children: List<Category>) = Category(id, name, image, children)
}
