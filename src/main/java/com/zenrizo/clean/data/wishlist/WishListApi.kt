/*
 * Wish list response whose domain mapping keeps only the id and drops the product list.
 */
package com.zenrizo.clean.data.wishlist

import com.zenrizo.clean.data.base.ToDomain
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class WishListApi(val id: String, val products: List<String>) : ToDomain<String> {

    override fun toDomain(): String = id
}
