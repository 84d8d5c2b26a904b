/*
 * Converts a post between its JSON object form and Post_v4, handing each nested value to an
 * adapter fetched once from the Moshi instance when this adapter is built. fromJson matches keys
 * against a fixed options table and holds each value in a nullable local. It builds the post only
 * after the whole object has been read, so key order in the input does not matter. Every field
 * except "recommended" is required and non-null, and toJson writes the same thirteen keys in table
 * order.
 */
package com.zenrizo.clean.data.post

import com.zenrizo.clean.data.base.Image_v4
import com.zenrizo.clean.data.user.User_v4
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

internal class Post_v4JsonAdapter(moshi: Moshi) : JsonAdapter<Post_v4>() {
  /**
   * The position of each name here is the index selectName returns, so the branch numbers in
   * fromJson must stay in step with this order; for example "view_count" is index 7.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "images",
      "tags", "caption", "comments", "owner", "timestamp", "view_count", "like_count",
      "liked_by_me", "recommended", "liked_by_me_v2", "like_count_v2")

  /**
   * Shared by the id, caption and timestamp fields.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

  private val listOfImage_v4Adapter: JsonAdapter<List<Image_v4>> = moshi.adapter(Types.newParameterizedType(List::class.java, Image_v4::class.java), emptySet(), "images")

  private val listOfTag_v4Adapter: JsonAdapter<List<Tag_v4>> = moshi.adapter(Types.newParameterizedType(List::class.java, Tag_v4::class.java), emptySet(), "tags")

  private val commentsLineAdapter: JsonAdapter<Post_v4.CommentsLine> = moshi.adapter(Post_v4.CommentsLine::class.java, emptySet(), "commentsLine")

  private val user_v4Adapter: JsonAdapter<User_v4> = moshi.adapter(User_v4::class.java, emptySet(), "owner")

  /**
   * This primitive long adapter is shared by view_count, like_count and like_count_v2;
   * booleanAdapter below likewise serves both liked_by_me keys.
   */
  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType, emptySet(), "viewCount")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "likedByMe")

  /**
   * The only adapter whose result fromJson accepts as null, so "recommended" may be JSON null or
   * absent.
   */
  private val nullableRecommendedMapperAdapter: JsonAdapter<RecommendedMapper?> = moshi.adapter(RecommendedMapper::class.java, emptySet(), "recommendedMapper")

  /**
   * Capacity 29 is the exact length of the result: 21 characters of prefix, 7 for the name and 1
   * for the closing parenthesis.
   */
  override fun toString(): String = buildString(29) {
      append("GeneratedJsonAdapter(").append("Post_v4").append(')') }

  /**
   * Each required value is checked twice: an explicit JSON null throws as soon as it is read, and
   * a key that never appears throws after the object ends. A repeated key overwrites the earlier
   * value, so the last occurrence wins.
   */
  override fun fromJson(reader: JsonReader): Post_v4 {
    var id: String? = null
    var images: List<Image_v4>? = null
    var tags: List<Tag_v4>? = null
    var caption: String? = null
    var commentsLine: Post_v4.CommentsLine? = null
    var owner: User_v4? = null
    var timestamp: String? = null
    var viewCount: Long? = null
    var likeCount: Long? = null
    var likedByMe: Boolean? = null
    var recommendedMapper: RecommendedMapper? = null
    var likedByMeV2: Boolean? = null
    var likeCountV2: Long? = null

    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the key's index in options, or -1 for a name not in it.
      when (reader.selectName(options)) {
        0 -> {
            id = stringAdapter.fromJson(reader)
            if (id == null) {
                throw Util.unexpectedNull("id", "id", reader)
            }
        }
        1 -> {
            images = listOfImage_v4Adapter.fromJson(reader)
            if (images == null) {
                throw Util.unexpectedNull("images", "images",
                    reader)
            }
        }
        2 -> {
            tags = listOfTag_v4Adapter.fromJson(reader)
            if (tags == null) {
                throw Util.unexpectedNull("tags", "tags", reader)
            }
        }
        3 -> {
            caption = stringAdapter.fromJson(reader)
            if (caption == null) {
                throw Util.unexpectedNull("caption", "caption",
                    reader)
            }
        }
        // The JSON key is "comments" while the property is commentsLine; both names go to the
        // error helper so its message can mention each.
        4 -> {
            commentsLine = commentsLineAdapter.fromJson(reader)
            if (commentsLine == null) {
                throw Util.unexpectedNull("commentsLine",
                    "comments", reader)
            }
        }
        5 -> {
            owner = user_v4Adapter.fromJson(reader)
            if (owner == null) {
                throw Util.unexpectedNull("owner", "owner", reader)
            }
        }
        6 -> {
            timestamp = stringAdapter.fromJson(reader)
            if (timestamp == null) {
                throw Util.unexpectedNull("timestamp", "timestamp",
                    reader)
            }
        }
        7 -> {
            viewCount = longAdapter.fromJson(reader)
            if (viewCount == null) {
                throw Util.unexpectedNull("viewCount",
                    "view_count", reader)
            }
        }
        8 -> {
            likeCount = longAdapter.fromJson(reader)
            if (likeCount == null) {
                throw Util.unexpectedNull("likeCount",
                    "like_count", reader)
            }
        }
        9 -> {
            likedByMe = booleanAdapter.fromJson(reader)
            if (likedByMe == null) {
                throw Util.unexpectedNull("likedByMe",
                    "liked_by_me", reader)
            }
        }
        // There is no null check, so a JSON null here leaves recommendedMapper null, the same as
        // when the key is absent.
        10 ->
          recommendedMapper = nullableRecommendedMapperAdapter.fromJson(reader)
        11 -> {
            likedByMeV2 = booleanAdapter.fromJson(reader)
            if (likedByMeV2 == null) {
                throw Util.unexpectedNull("likedByMeV2",
                    "liked_by_me_v2", reader)
            }
        }
        12 -> {
            likeCountV2 = longAdapter.fromJson(reader)
            if (likeCountV2 == null) {
                throw Util.unexpectedNull("likeCountV2",
                    "like_count_v2", reader)
            }
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipName alone leaves the value pending; skipValue consumes it, including a nested
          // object or array, so the loop resumes at the next name.
          reader.skipValue()
        }
      }
    }
    // endObject runs before the required-value checks, so a missing property is reported only once
    // the object has been fully consumed.
    reader.endObject()
    // Missing keys are checked in constructor argument order, so with both id and owner absent the
    // error names id.
    return Post_v4(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        images = images ?: throw Util.missingProperty("images", "images",
            reader),
        tags = tags ?: throw Util.missingProperty("tags", "tags", reader),
        caption = caption ?: throw Util.missingProperty("caption", "caption",
            reader),
        commentsLine = commentsLine ?: throw Util.missingProperty("commentsLine",
            "comments", reader),
        owner = owner ?: throw Util.missingProperty("owner", "owner", reader),
        timestamp = timestamp ?: throw Util.missingProperty("timestamp", "timestamp",
            reader),
        viewCount = viewCount ?: throw Util.missingProperty("viewCount", "view_count",
            reader),
        likeCount = likeCount ?: throw Util.missingProperty("likeCount", "like_count",
            reader),
        likedByMe = likedByMe ?: throw Util.missingProperty("likedByMe",
            "liked_by_me", reader),
        recommendedMapper = recommendedMapper,
        likedByMeV2 = likedByMeV2 ?: throw Util.missingProperty("likedByMeV2",
            "liked_by_me_v2", reader),
        likeCountV2 = likeCountV2 ?: throw Util.missingProperty("likeCountV2",
            "like_count_v2", reader)
    )
  }

  /**
   * Every key is written even when recommendedMapper is null, which is passed as null to its
   * adapter; a null post itself is rejected with the NullPointerException below rather than
   * written as JSON null.
   */
  override fun toJson(writer: JsonWriter, value_: Post_v4?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("images")
    listOfImage_v4Adapter.toJson(writer, value_.images)
    writer.name("tags")
    listOfTag_v4Adapter.toJson(writer, value_.tags)
    writer.name("caption")
    stringAdapter.toJson(writer, value_.caption)
    // Written under "comments" to match the key fromJson reads, so the output can be read back by
    // this adapter.
    writer.name("comments")
    commentsLineAdapter.toJson(writer, value_.commentsLine)
    writer.name("owner")
    user_v4Adapter.toJson(writer, value_.owner)
    writer.name("timestamp")
    stringAdapter.toJson(writer, value_.timestamp)
    writer.name("view_count")
    longAdapter.toJson(writer, value_.viewCount)
    writer.name("like_count")
    longAdapter.toJson(writer, value_.likeCount)
    writer.name("liked_by_me")
    booleanAdapter.toJson(writer, value_.likedByMe)
    writer.name("recommended")
    nullableRecommendedMapperAdapter.toJson(writer, value_.recommendedMapper)
    writer.name("liked_by_me_v2")
    booleanAdapter.toJson(writer, value_.likedByMeV2)
    writer.name("like_count_v2")
    longAdapter.toJson(writer, value_.likeCountV2)
    writer.endObject()
  }
}
