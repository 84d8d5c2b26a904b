package com.zenrizo.clean.presentation.post

import android.os.Parcelable
import app.userdto.UserDTO
import com.zenrizo.clean.data.base.ToDomain
import kotlinx.parcelize.Parcelize
import userline.data.Comment
import org.threeten.bp.Instant

@Parcelize
data class CommentDTO(
  private val id: String,
  private val comment: String,
  private val owner: UserDTO,
  private val epochSecond: Long,
  private val nanoAdjustment: Long
) : ToDomain<Comment>, Parcelable {

  override fun toDomain(): Comment {
    return Comment(
        id = id,
        content = comment,
        user = owner.toDomain(),
        date = Instant.ofEpochSecond(epochSecond, nanoAdjustment)
    )
  }

  constructor(comment: Comment) : this(
    id = comment.id,
    comment = comment.content,
    owner = UserDTO(comment.user),
    epochSecond = comment.date.epochSecond,
    nanoAdjustment = comment.date.nano.toLong()
  )
}
