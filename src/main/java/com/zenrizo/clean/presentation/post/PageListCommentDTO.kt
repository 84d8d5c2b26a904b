/*
 * Parcelable form of a page of comments: each Comment is wrapped in a CommentDTO and unwrapped
 * again, while the next and previous cursors, either of which may be null, pass through unchanged.
 */
package com.zenrizo.clean.presentation.post

import android.os.Parcelable
import app.model.Page
import com.zenrizo.clean.data.base.ToDomain
import kotlinx.parcelize.Parcelize
import userline.data.Comment

@Parcelize
data class PageListCommentDTO(
  private val data: List<CommentDTO>,
  private val next: String?,
  private val previous: String?
) : ToDomain<Page<List<Comment>>>, Parcelable {

  override fun toDomain() = Page(
      data = data.map { it.toDomain() },
      next = next,
      previous = previous
  )

  constructor(page: Page<List<Comment>>) : this(
    data = page.data.map { CommentDTO(it) },
    next = page.next,
    previous = page.previous
  )
}
