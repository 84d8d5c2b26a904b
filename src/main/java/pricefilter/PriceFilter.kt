/*
 * Price bounds plus ranges; a range may have no maximum.
 */
package pricefilter

import app.model.Price

data class PriceFilter(
    val minPrice: Price,
    val maxPrice: Price,
    val ranges: List<PriceFilter.Range>
) {

    data class Range(val minPrice: Price, val maxPrice: Price?)
}
