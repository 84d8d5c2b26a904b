/*
 * Holds one balance breakdown from the API and turns it into a domain Balance, with every part
 * priced in a currency the caller supplies.
 */
package com.zenrizo.clean.data.rewards

import app.rewards.model.Balance
import app.model.Price
import com.zenrizo.clean.data.base.ToDomainWithParams
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.math.BigDecimal
import java.util.Currency

@JsonClass(generateAdapter = true)
data class NewBreakdownApiEntity(
  @Json(name = "total_amount") val totalAmount: BigDecimal,
  @Json(name = "superlinks_amount") val superLinksAmount: BigDecimal?,
  @Json(name = "inapp_amount") val inAppAmount: BigDecimal?,
  @Json(name = "other_amount") val otherAmount: BigDecimal?)
  : ToDomainWithParams<Balance, Currency> {

  /**
   * Absent part amounts become zero, while totalAmount is required. For total 5, superlinks 2 and
   * the others null, the result is 5, 2, 0 and 0 in that currency.
   */
  override fun toDomain(parameter: Currency): Balance {
    return Balance(
        totalAmount = Price(amount = totalAmount, currency = parameter),
        superLinksAmount = Price(amount = superLinksAmount ?: BigDecimal.ZERO, currency = parameter),
        inAppAmount = Price(amount = inAppAmount ?: BigDecimal.ZERO, currency = parameter),
        otherAmount = Price(amount = otherAmount ?: BigDecimal.ZERO, currency = parameter)
    )
  }
}
