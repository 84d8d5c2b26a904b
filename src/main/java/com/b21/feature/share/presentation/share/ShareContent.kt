/*
 * Sealed set of things that can be shared, each subclass holding only the fields that kind needs,
 * so a when over ShareContent is exhaustive without else.
 */
package com.b21.feature.share.presentation.share

import userline.data.Post
import app.product.search.Product
import app.product.search.ProductSection

sealed class ShareContent {
    data class ProfileShare(
        val id: String,
        val username: String,
        val name: String,
        val description: String,
        val isMyProfile: Boolean
    ) : ShareContent()

    data class PostShare(val post: Post) : ShareContent()
    /**
     * image, username, tagId and sectionType are nullable, so consumers must handle their absence.
     */
    data class ProductShare(
        val product: Product,
        val image: String?,
        val username: String?,
        val tagId: String?,
        val sectionType: ProductSection?
    ) : ShareContent()

    data class AppShare(
        val id: String,
        val username: String,
        val image: String
    ) : ShareContent()
}
