package com.zenrizo.clean.data.product

import app.product.search.DomainProductCreate
import com.zenrizo.clean.data.base.ToDomain
import com.squareup.moshi.JsonClass
import java.math.BigDecimal
import java.util.Currency

@JsonClass(generateAdapter = true)
data class ProductCreateV2(
        val name: String,
        val description: String?,
        val url: String?,
        val images: List<String>,
        val price: Price?,
        val brand: Brand
) : ToDomain<DomainProductCreate> {

    constructor(product: DomainProductCreate) : this(product.name, product.description, product.url, product.images,
            product.amount?.let { amount -> product.currency?.let { Price(amount.toPlainString(), it.currencyCode) } },
            Brand(product.brandId, product.brandName))

    /**
     * A null description becomes an empty string. BigDecimal(amount) throws NumberFormatException
     * on non-numeric text.
     */
    override fun toDomain() = DomainProductCreate(
            name,
            description ?: "",
            url,
            images,
            price?.run { BigDecimal(amount) },
            price?.run {
                // Symbols and ISO codes are both accepted. Any other value, such as "CHF", keeps
                // the amount but gives a null currency.
                when (currency) {
                    "$" -> Currency.getInstance("USD")
                    "\u00A3" -> Currency.getInstance("GBP")
                    "\u20AC" -> Currency.getInstance("EUR")
                    "EUR" -> Currency.getInstance("EUR")
                    "GBP" -> Currency.getInstance("GBP")
                    "USD" -> Currency.getInstance("USD")
                    else -> null
                }
            },
            brand.id,
            brand.name
    )

    @JsonClass(generateAdapter = true)
    data class Brand(val id: String?, val name: String)

    @JsonClass(generateAdapter = true)
    data class Price(val amount: String, val currency: String)

}
