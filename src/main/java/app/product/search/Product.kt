package app.product.search

import app.model.ImageSet
import app.model.Price
import brand.Brand

/**
 * A catalog product. originalPrice is only set when it is higher than price. The parcelable copy
 * and the detail screens read some flags under their older names, given below.
 */
data class Product(
    val id: String,
    val name: String,
    val description: String,
    val images: List<ImageSet>,
    val price: Price?,
    val originalPrice: Price?,
    val isMarketplaceAvailable: Boolean,
    val isOffline: Boolean,
    val isShoppable: Boolean,
    val url: String?,
    val combineCount: Int,
    val brand: Brand,
    val isWishlisted: Boolean,
    val wishlistCount: Int
) {
    val imageSets: List<ImageSet> get() = images
    val marketplaceAvailable: Boolean get() = isMarketplaceAvailable
    val offline: Boolean get() = isOffline
    val shoppable: Boolean get() = isShoppable
    val isWishListedByMe: Boolean get() = isWishlisted
    val isWishlistedByMe: Boolean get() = isWishlisted
    val wishListCount: Int get() = wishlistCount
}
