/*
 * Decodes one page of posts with optional next and previous links and maps it to a Page,
 * converting each result to PostControlPanel.
 */
package com.b21.feature.controlpanel.data.model

import app.controlpanel.model.PostControlPanel
import app.model.Page
import com.zenrizo.clean.data.base.ToDomain
import com.zenrizo.clean.data.base.toDomain
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PagePostMapper(
  @Json(name = "results")
  val results: List<PostMapper>,
  @Json(name = "next")
  val next: String?,
  @Json(name = "previous")
  val previous: String?
) : ToDomain<Page<List<PostControlPanel>>> {

  override fun toDomain(): Page<List<PostControlPanel>> {
    return Page(results.toDomain(), next, previous)
  }
}
