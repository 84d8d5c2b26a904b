/*
 * Bundles a tag's position, color, product and optional link with its post's id, owner and image.
 * TagAdapter falls back to postImage when the product has no image.
 */
package com.zenrizo.clean.presentation.post

import app.model.ColorInfo
import app.model.ImageSet
import app.product.search.Product

data class TagViewModel(
        val id: String,
        val x: Float,
        val y: Float,
        val color: ColorInfo,
        val superlinkLongUrl: String?,
        val product: Product,
        val postId: String,
        val postOwnerId: String,
        val postOwnerUsername: String,
        val postImage: ImageSet?
)
