package com.zenrizo.clean.data.post

import com.zenrizo.clean.data.base.ToDomain
import com.zenrizo.clean.data.base.toDomain
import com.squareup.moshi.JsonClass

import app.model.Page
import userline.data.Closet

/**
 * Response of the "all" closet: the posts of every inner result are merged into a single closet.
 */
@JsonClass(generateAdapter = true)
data class AllClosetResponse(
  val results: List<AllClosetInternalResults>,
  val next: String?,
  val previous: String?
) : ToDomain<Closet> {

  override fun toDomain(): Closet {

    val domainResults = results
      .map { it.results }
      .flatten()
      .toDomain()

    return Closet(
      "all",
      "",
      true,
      Page(domainResults, next, previous)
    )
  }
}
