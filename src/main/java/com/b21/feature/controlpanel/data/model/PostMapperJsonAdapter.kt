/*
 * Reads and writes PostMapper as a JSON object, handing each field to a Moshi adapter obtained
 * once in the constructor. fromJson gathers fields in any key order into nullable locals and skips
 * unknown keys. It builds the object only after the whole JSON object is consumed, so both an
 * explicit null and an absent key fail. toJson writes the five keys in a fixed order.
 */
package com.b21.feature.controlpanel.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class PostMapperJsonAdapter(moshi: Moshi) : JsonAdapter<PostMapper>() {

  /**
   * Each key's position here is the number selectName returns below, so reordering this list means
   * renumbering the when branches to match.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "owner", "viewcount", "tags", "image")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

  private val ownerPostMapperAdapter: JsonAdapter<OwnerPostMapper> = moshi.adapter(OwnerPostMapper::class.java,
      emptySet(), "ownerPostMapper")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType, emptySet(),
      "viewCount")

  /**
   * Built for the parameterized type List<TagPostMapper>, so each array element is decoded as a
   * TagPostMapper.
   */
  private val listOfTagPostMapperAdapter: JsonAdapter<List<TagPostMapper>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, TagPostMapper::class.java),
      emptySet(), "tagsList")

  private val imagePostMapperAdapter: JsonAdapter<ImagePostMapper> =
      moshi.adapter(ImagePostMapper::class.java, emptySet(), "imagePostMapper")

  /**
   * Capacity 32 is the exact length of the result: 21 for the prefix, 10 for the class name, 1 for
   * the closing parenthesis.
   */
  override fun toString(): String = buildString(32) {
      append("GeneratedJsonAdapter(").append("PostMapper").append(')')
    }

  override fun fromJson(reader: JsonReader): PostMapper {
    var id: String? = null
    var ownerPostMapper: OwnerPostMapper? = null
    var viewCount: Long? = null
    var tagsList: List<TagPostMapper>? = null
    var imagePostMapper: ImagePostMapper? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName gives -1 for any key outside options, which falls through to the skip branch.
      when (reader.selectName(options)) {
        // A key present with a null value throws unexpectedNull here, which is separate from a
        // missing key caught after the loop.
        0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> ownerPostMapper = ownerPostMapperAdapter.fromJson(reader) ?: throw Util.unexpectedNull("ownerPostMapper",
            "owner", reader)
        2 -> viewCount = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("viewCount", "viewcount", reader)
        3 -> tagsList = listOfTagPostMapperAdapter.fromJson(reader) ?: throw Util.unexpectedNull("tagsList", "tags",
            reader)
        4 -> imagePostMapper = imagePostMapperAdapter.fromJson(reader) ?: throw Util.unexpectedNull("imagePostMapper",
            "image", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A key never seen leaves its local null and throws missingProperty; if a key is repeated, the
    // last value read wins.
    return PostMapper(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        ownerPostMapper = ownerPostMapper ?: throw Util.missingProperty("ownerPostMapper", "owner", reader),
        viewCount = viewCount ?: throw Util.missingProperty("viewCount", "viewcount", reader),
        tagsList = tagsList ?: throw Util.missingProperty("tagsList", "tags", reader),
        imagePostMapper = imagePostMapper ?: throw Util.missingProperty("imagePostMapper", "image", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: PostMapper?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("owner")
    ownerPostMapperAdapter.toJson(writer, value_.ownerPostMapper)
    writer.name("viewcount")
    longAdapter.toJson(writer, value_.viewCount)
    writer.name("tags")
    listOfTagPostMapperAdapter.toJson(writer, value_.tagsList)
    writer.name("image")
    imagePostMapperAdapter.toJson(writer, value_.imagePostMapper)
    writer.endObject()
  }
}
