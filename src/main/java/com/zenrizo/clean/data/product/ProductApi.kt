/*
 * Decodes a product from JSON and converts it to the search Product model, filling defaults for
 * nullable fields.
 */
package com.zenrizo.clean.data.product

import com.zenrizo.clean.data.base.ImageV3
import com.zenrizo.clean.data.base.ToDomain
import com.zenrizo.clean.data.base.toDomain
import com.zenrizo.clean.data.brand.BrandApi
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import app.product.search.Product

@JsonClass(generateAdapter = true)
data class ProductApi(
  val id: Long,
  val name: String,
  val description: String?,
  val images: List<ImageV3>,
  val price: PriceV2,
  @Json(name = "original_price")
  val originalPrice: PriceV2,
  @Json(name = "is_offline")
  val offline: Boolean,
  @Json(name = "is_shoppable")
  val shoppable: Boolean?,
  val url: String?,
  @Json(name = "combine_count")
  val combineCount: Int,
  val brand: BrandApi,
  @Json(name = "is_wishlisted_by_me")
  val isWishlisted: Boolean?,
  @Json(name = "wishlist_count")
  val wishlistCount: Int?
) : ToDomain<Product> {

  /**
   * The current price is converted once and bound as this inside run, so it serves as price and in
   * the originalPrice check; when it is null, originalPrice is dropped as well.
   */
  override fun toDomain() =
      price.toDomain().run {
        // Nullable booleans default to false and wishlistCount to 0. Marketplace availability
        // needs the brand flag to be true, the product to be online and a url to be present. Both
        // plain and percent-encoded http schemes in the url become https, so http%3A%2F%2F turns
        // into https%3A%2F%2F.
        Product(
            id = id.toString(),
            name = name,
            description = description.orEmpty(),
            images = images.toDomain(),
            price = this,
            // The original price is only kept when it is higher than the current price
            originalPrice = originalPrice.toDomain()?.takeIf { this != null && it.amount > this.amount },
            isMarketplaceAvailable = brand.isMarketplaceAvailable == true && !offline && url != null,
            isOffline = offline,
            isShoppable = shoppable == true,
            url = url?.replace("http://", "https://")?.replace("http%3A%2F%2F", "https%3A%2F%2F"),
            combineCount = combineCount,
            brand = brand.toDomain(),
            isWishlisted = isWishlisted == true,
            wishlistCount = wishlistCount ?: 0
        )
      }
}
