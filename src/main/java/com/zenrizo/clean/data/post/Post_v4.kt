package com.zenrizo.clean.data.post

import com.zenrizo.clean.data.base.Image_v4
import com.zenrizo.clean.data.base.ToDomain
import com.zenrizo.clean.data.base.toDomain
import com.zenrizo.clean.data.user.User_v4
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import app.model.ImageSet
import app.model.Page
import org.threeten.bp.ZonedDateTime
import userline.data.Comment
import userline.data.Post

/**
 * Post_v4, returned by posts end points
 */
@JsonClass(generateAdapter = true)
data class Post_v4(

  internal val id: String,

  internal val images: List<Image_v4>,

  internal val tags: List<Tag_v4>,

  internal val caption: String,

  @Json(name = "comments")
  internal val commentsLine: Post_v4.CommentsLine,

  internal val owner: User_v4,

  internal val timestamp: String,

  @Json(name = "view_count")
  internal val viewCount: Long,

  @Json(name = "like_count")
  internal val likeCount: Long,

  @Json(name = "liked_by_me")
  internal val likedByMe: Boolean,

  @Json(name = "recommended")
  internal val recommendedMapper: RecommendedMapper?,

  @Json(name = "liked_by_me_v2")
  internal val likedByMeV2: Boolean,

  @Json(name = "like_count_v2")
  internal val likeCountV2: Long

) : ToDomain<Post> {

  /**
   * The timestamp must be an ISO zoned date-time string: parse throws otherwise, and converting to
   * an instant drops the zone. The comment count comes from the embedded page's count, not from
   * the size of its results. The ImageSet's second list is always empty.
   */
  override fun toDomain(): Post {

    return Post(
        id,
        ImageSet(images.toDomain(), listOf()),
        tags.toDomain(),
        caption,
        commentsLine.toDomain(),
        owner.toDomain(),
        ZonedDateTime.parse(timestamp).toInstant(),
        viewCount,
        likeCount,
        commentsLine.count,
        likedByMe,
        recommendedMapper?.toDomain(),
        likedByMeV2,
        likeCountV2
    )

  }

  @JsonClass(generateAdapter = true)
  data class CommentsLine(

    internal val next: String?,

    internal val previous: String?,

    internal val count: Long,

    @Json(name = "results")
    internal val comments: List<Comment_v4>

  ) : ToDomain<Page<List<Comment>>> {

    override fun toDomain(): Page<List<Comment>> {
      return Page(comments.toDomain().toList(), next, previous)
    }

  }
}
