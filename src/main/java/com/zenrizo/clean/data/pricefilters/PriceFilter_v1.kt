/*
 * Holds the price-filter payload read from JSON and converts it to the domain PriceFilter. Every
 * amount is paired with one Currency taken from the currency code. Each listed range becomes a
 * bounded Range, and one open-ended Range is appended after them.
 */
package com.zenrizo.clean.data.pricefilters

import app.model.Price
import com.zenrizo.clean.data.base.ToDomain
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import pricefilter.PriceFilter
import java.math.BigDecimal
import java.util.Currency

@JsonClass(generateAdapter = true)
data class PriceFilter_v1(
    @Json(name = "min_price") val minPrice: BigDecimal,
    @Json(name = "max_price") val maxPrice: BigDecimal,
    val currency: String,
    val ranges: List<Ranges>
) : ToDomain<PriceFilter> {

  @JsonClass(generateAdapter = true)
  data class Ranges(
      @Json(name = "min_price") val minPrice: BigDecimal,
      @Json(name = "max_price") val maxPrice: BigDecimal
  )

  override fun toDomain(): PriceFilter {
    /**
     * Currency.getInstance throws IllegalArgumentException for a string that is not an ISO 4217
     * code, so a bad currency fails the whole conversion.
     */
    val currencyIns = Currency.getInstance(currency)
    /**
     * Example: ranges 0–50 and 50–100 give those two Ranges plus Range(100, null). An empty ranges
     * list yields only Range(minPrice, null).
     */
    val list = ranges.map {
      PriceFilter.Range(
          Price(it.minPrice, currencyIns),
          Price(it.maxPrice, currencyIns)
      )
    }.toMutableList()

    // Open-ended range starting where the last range ends
    list.add(
        PriceFilter.Range(
            Price(ranges.lastOrNull()?.maxPrice ?: minPrice, currencyIns),
            null
        )
    )

    return PriceFilter(
        Price(minPrice, currencyIns),
        Price(maxPrice, currencyIns),
        list
    )
  }
}
