/*
 * Converts UploadTag to and from JSON objects field by field. fromJson matches each name against a
 * precomputed options table and hands the value to a per-type adapter obtained from the supplied
 * Moshi. It also records in a bit mask whether the defaultable id was read. After the object ends,
 * it calls the primary constructor when id was present; otherwise it calls the reflective defaults
 * constructor, which is looked up once and cached. toJson writes the six properties back under the
 * same JSON names.
 */
package com.b21.feature.publish.data.publish

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

internal class UploadTagJsonAdapter(moshi: Moshi) : JsonAdapter<UploadTag>() {
  /**
   * The order here fixes the indices 0 to 5 that selectName returns in fromJson, so reordering
   * names would route values into the wrong properties.
   */
  private val options = JsonReader.Options.of("id", "coordinate_x", "coordinate_y", "color", "product_id", "is_deleted")
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "id")
  private val floatAdapter: JsonAdapter<Float> = moshi.adapter(Float::class.javaPrimitiveType, emptySet(), "x")
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "colorId")
  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
    moshi.adapter(Boolean::class.javaObjectType, emptySet(), "removed")

  /**
   * Caches the reflective lookup across calls; two threads racing here would both resolve the same
   * constructor, so the race only repeats work.
   */
  @Volatile
  private var constructorRef: Constructor<UploadTag>? = null

  override fun toString(): String = "GeneratedJsonAdapter(UploadTag)"

  override fun fromJson(reader: JsonReader): UploadTag {
    reader.beginObject()
    var x: Float? = null
    var y: Float? = null
    var colorId: String? = null
    var productId: String? = null
    var removed: Boolean? = null
    var id: String? = null
    // Bit mask of constructor parameters left to their default value; a cleared bit means the value was read.
    var mask0 = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }

        0 -> {
          id = nullableStringAdapter.fromJson(reader)
          // Only id has a default, so only bit 0 is tracked: reading id turns the mask from -1
          // into -2.
          mask0 = mask0 and 1.inv()
        }

        // An explicit JSON null for a required value throws here, while a name that never appears
        // is caught after the loop by missingProperty.
        1 -> x = floatAdapter.fromJson(reader)
          ?: throw Util.unexpectedNull("x", "coordinate_x", reader)

        2 -> y = floatAdapter.fromJson(reader)
          ?: throw Util.unexpectedNull("y", "coordinate_y", reader)

        3 -> colorId = stringAdapter.fromJson(reader)
          ?: throw Util.unexpectedNull("colorId", "color", reader)

        4 -> productId = stringAdapter.fromJson(reader)
          ?: throw Util.unexpectedNull("productId", "product_id", reader)

        // removed accepts null, and an absent is_deleted also leaves it null, so neither case
        // throws.
        5 -> removed = nullableBooleanAdapter.fromJson(reader)
      }
    }
    reader.endObject()
    // A mask of -2 means id was present, so the plain constructor suffices. If id was absent, the
    // mask stays -1 and the code falls through to the defaults path.
    if (mask0 == -2) {
      return UploadTag(
        id = id,
        x = x ?: throw Util.missingProperty("x", "coordinate_x", reader),
        y = y ?: throw Util.missingProperty("y", "coordinate_y", reader),
        colorId = colorId ?: throw Util.missingProperty("colorId", "color", reader),
        productId = productId ?: throw Util.missingProperty("productId", "product_id", reader),
        removed = removed,
      )
    }
    // The synthetic defaults constructor fills in the parameters that were absent.
    val localConstructor: Constructor<UploadTag> = this.constructorRef
      ?: UploadTag::class.java.getDeclaredConstructor(
        String::class.java,
        Float::class.javaPrimitiveType,
        Float::class.javaPrimitiveType,
        String::class.java,
        String::class.java,
        Boolean::class.javaObjectType,
        Int::class.javaPrimitiveType,
        Util.DEFAULT_CONSTRUCTOR_MARKER,
      ).also { this.constructorRef = it }
    // The trailing mask tells the constructor which parameters to replace with defaults. With mask
    // -1, bit 0 is set, so id becomes null; the marker argument is passed as null.
    return localConstructor.newInstance(
      id,
      x ?: throw Util.missingProperty("x", "coordinate_x", reader),
      y ?: throw Util.missingProperty("y", "coordinate_y", reader),
      colorId ?: throw Util.missingProperty("colorId", "color", reader),
      productId ?: throw Util.missingProperty("productId", "product_id", reader),
      removed,
      mask0,
      null,
    )
  }

  /**
   * Writes every property under its JSON name in declaration order, passing the nullable id and
   * removed through their nullable adapters.
   */
  override fun toJson(writer: JsonWriter, value_: UploadTag?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    nullableStringAdapter.toJson(writer, value_.id)
    writer.name("coordinate_x")
    floatAdapter.toJson(writer, value_.x)
    writer.name("coordinate_y")
    floatAdapter.toJson(writer, value_.y)
    writer.name("color")
    stringAdapter.toJson(writer, value_.colorId)
    writer.name("product_id")
    stringAdapter.toJson(writer, value_.productId)
    writer.name("is_deleted")
    nullableBooleanAdapter.toJson(writer, value_.removed)
    writer.endObject()
  }
}
