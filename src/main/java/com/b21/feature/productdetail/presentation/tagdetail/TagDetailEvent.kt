/*
 * Lists the user actions the tag detail screen can report. Actions without data are singletons,
 * and actions that need data are data classes carrying a product, post id, image list or flags.
 * Several data classes override toString so their printed names end in "Event".
 */
package com.b21.feature.productdetail.presentation.tagdetail

import app.product.search.Product

sealed class TagDetailEvent {
    /**
     * The custom toString prints the name SimilarProductClickEvent instead of the class name.
     */
    data class SimilarProductClick(val product: Product) : TagDetailEvent() {
        override fun toString() = "SimilarProductClickEvent(product=$product)"
    }

    object RetryClick : TagDetailEvent()
    object RefreshClick : TagDetailEvent()
    object ProductDetailsClick : TagDetailEvent()
    /**
     * This class has no custom toString, so it prints with its own class name. It carries the
     * wishlist state and an isFromTop flag.
     */
    data class AddToWishlistClick(
        val productId: String,
        val isWishlistedByMe: Boolean,
        val isFromTop: Boolean
    ) : TagDetailEvent()
    object BackClick : TagDetailEvent()
    object CloseClick : TagDetailEvent()
    object ShareClick : TagDetailEvent()
    object TagsClick : TagDetailEvent()
    object SuperLinkClick : TagDetailEvent()
    object BrandProfileClick : TagDetailEvent()
    object SimilarSeeAllClick : TagDetailEvent()
    object CombineSeeAllClick : TagDetailEvent()
    /**
     * isFromTop is the same flag that AddToWishlistClick carries.
     */
    data class BuyClick(val isFromTop: Boolean) : TagDetailEvent() {
        override fun toString() = "BuyClickEvent(isFromTop=$isFromTop)"
    }

    /**
     * The event carries the full list of image URLs together with an imagePosition value.
     */
    data class ImageClick(val imagesUrls: List<String>, val imagePosition: Int) : TagDetailEvent() {
        override fun toString() = "ImageClickEvent(imagesUrls=$imagesUrls, imagePosition=$imagePosition)"
    }

    data class CombinePostClick(val postId: String) : TagDetailEvent() {
        override fun toString() = "CombinePostClickEvent(postId=$postId)"
    }

}
