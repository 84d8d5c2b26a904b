/*
 * Holds loosely typed product fields read from JSON and converts them into a DomainProductCreate.
 * The conversion turns the strings into a Currency, an image list and a BigDecimal amount.
 */
package com.zenrizo.clean.data.product

import app.product.search.DomainProductCreate
import com.zenrizo.clean.data.base.ToDomain
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.math.BigDecimal
import java.util.Currency

@JsonClass(generateAdapter = true)
data class ProductCreateApi(
    val name: String?,
    val description: String?,
    val url: String?,
    val image: String?,
    val price: String?,
    val currency: String?,
    @Json(name = "brand") val brandName: String?
) : ToDomain<DomainProductCreate> {

    override fun toDomain(): DomainProductCreate {
        // Accepts the ISO codes or the symbols $, £ and €; anything else, including null or a
        // lowercase "usd", gives a null currency.
        val productCurrency: Currency? = when (currency) {
            "USD" -> Currency.getInstance("USD")
            "$" -> Currency.getInstance("USD")
            "GBP" -> Currency.getInstance("GBP")
            "£" -> Currency.getInstance("GBP")
            "EUR" -> Currency.getInstance("EUR")
            "€" -> Currency.getInstance("EUR")
            else -> null
        }

        // A null or empty image gives an empty list rather than a list holding a blank entry.
        val productImage = if (image.isNullOrEmpty()) emptyList() else listOf(image)
        // BigDecimal(String) throws NumberFormatException on text such as "12,99", while "19.99"
        // becomes 19.99.
        val productPrice = if (price.isNullOrEmpty()) null else BigDecimal(price)
        // Null name, description and brand become empty strings. The unnamed null fills the
        // seventh parameter by position, so it must keep its place.
        return DomainProductCreate(
                name = name ?: "",
                description = description ?: "",
                url = url,
                images = productImage,
                amount = productPrice,
                currency = productCurrency,
                null,
                brandName = brandName ?: ""
        )
    }
}
