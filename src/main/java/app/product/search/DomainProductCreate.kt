package app.product.search

import java.math.BigDecimal
import java.util.Currency

/** A product that the user describes by hand, to be created in the catalog. */
data class DomainProductCreate(
    val name: String,
    val description: String,
    val url: String?,
    val images: List<String>,
    val amount: BigDecimal?,
    val currency: Currency?,
    val brandId: String?,
    val brandName: String
) {
    /** This product with what the user typed: its name, amount, currency and images. */
    fun create(productName: String, productAmount: BigDecimal?, currency: Currency?, productImages: List<String>) =
        copy(name = productName, amount = productAmount, currency = currency, images = productImages)

    /** This product under the given brand. */
    fun withBrand(brandId: String?, brandName: String) = copy(brandId = brandId, brandName = brandName)
}
