package com.zenrizo.clean.data.colorfilters

import com.zenrizo.clean.data.base.ToDomain
import com.zenrizo.clean.data.base.toDomain
import app.model.Page
import com.zenrizo.core.model.colorfilter.CatalogColor
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class ResponseCatalogFilters(
  val results: List<ColorFilter_v1>,
  val next: String?,
  val previous: String?
) : ToDomain<Page<List<CatalogColor>>> {
  /**
   * Each result is converted to its domain form; next and previous are passed through as they are,
   * and may be null.
   */
  override fun toDomain(): Page<List<CatalogColor>> {
    return Page(results.toDomain(), next, previous)
  }
}
