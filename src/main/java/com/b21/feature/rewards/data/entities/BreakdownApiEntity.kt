/*
 * Holds the rewards breakdown as read from JSON and turns it into the domain Breakdown, attaching
 * the single Currency supplied by the caller to every amount.
 */
package com.b21.feature.rewards.data.entities

import com.zenrizo.clean.data.base.ToDomainWithParams
import app.model.Price
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import feature.app.core.rewards.domain.breakdown.Breakdown
import java.math.BigDecimal
import java.util.Currency

@JsonClass(generateAdapter = true)
data class BreakdownApiEntity(
  @Json(name = "download_link") val downloadLinkAmount: BigDecimal,
  @Json(name = "sales") val salesAmount: BigDecimal,
  @Json(name = "superlink_sales") val superLinkSales: SuperLinkSales?
) : ToDomainWithParams<Breakdown, Currency> {
  /**
   * Both amounts get the same currency, and the "sales" value becomes adsAmount. A null
   * superLinkSales stays null and is not converted.
   */
  override fun toDomain(parameter: Currency) =
    Breakdown(
      downloadLinkAmount = Price(downloadLinkAmount, parameter),
      adsAmount = Price(salesAmount, parameter),
      superLinkSales = superLinkSales?.toDomain(parameter)
    )
}
