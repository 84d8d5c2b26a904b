/*
 * Holds a JSON price with both parts nullable and converts it to a domain Price only when amount
 * and currency are both present.
 */
package com.zenrizo.clean.data.product

import com.zenrizo.clean.data.base.ToDomain
import com.squareup.moshi.JsonClass
import app.model.Price

import java.math.BigDecimal
import java.util.Currency

@JsonClass(generateAdapter = true)
data class PriceV2(
  val amount: BigDecimal?,
  val currency: String?
) : ToDomain<Price?> {
  /**
   * The symbols $, £ and € become ISO codes; any other string goes to Currency.getInstance
   * unchanged, which throws for an unknown code.
   */
  override fun toDomain(): Price? =
    if (amount != null && currency != null) {
      Price(
        amount = amount,
        currency = Currency.getInstance(
          when (currency) {
            "$" -> "USD"
            "£" -> "GBP"
            "€" -> "EUR"
            else -> currency
          }
        )
      )
    } else null
}
