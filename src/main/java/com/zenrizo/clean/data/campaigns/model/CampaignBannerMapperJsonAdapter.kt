/*
 * Reads and writes CampaignBannerMapper as a JSON object with the keys name, bg_image, fg_image
 * and link, all four decoded by one String adapter taken from the Moshi instance. fromJson fills
 * nullable locals while scanning the keys and builds the object only after endObject, so every
 * field must appear with a non-null value. toJson writes the same four keys in that fixed order.
 */
package com.zenrizo.clean.data.campaigns.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class CampaignBannerMapperJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CampaignBannerMapper>() {
  /**
   * Key order here fixes the indexes that selectName returns in fromJson: 0 is name, 1 bg_image, 2
   * fg_image and 3 link.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("name",
      "bg_image",
      "fg_image",
      "link")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "name")

  public override fun fromJson(reader: JsonReader): CampaignBannerMapper {
    var name: String? = null
    var backgroundImage: String? = null
    var foregroundImage: String? = null
    var urlCampaign: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
            reader)
        // Errors name both the Kotlin property and its JSON key, for example backgroundImage and
        // bg_image, so a failure can be traced from either side.
        1 -> backgroundImage = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("backgroundImage", "bg_image", reader)
        2 -> foregroundImage = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("foregroundImage", "fg_image", reader)
        3 -> urlCampaign = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("urlCampaign", "link", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue consumes the whole value, including any nested object or array, so the loop
          // resumes at the next key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A key seen twice keeps its last value; a key never seen throws here, only after the whole
    // object has been read.
    return CampaignBannerMapper(
        name = name ?: throw Util.missingProperty("name", "name", reader),
        backgroundImage = backgroundImage ?: throw Util.missingProperty("backgroundImage", "bg_image",
            reader),
        foregroundImage = foregroundImage ?: throw Util.missingProperty("foregroundImage", "fg_image",
            reader),
        urlCampaign = urlCampaign ?: throw Util.missingProperty("urlCampaign", "link", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: CampaignBannerMapper?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("bg_image")
    stringAdapter.toJson(writer, value_.backgroundImage)
    writer.name("fg_image")
    stringAdapter.toJson(writer, value_.foregroundImage)
    writer.name("link")
    stringAdapter.toJson(writer, value_.urlCampaign)
    writer.endObject()
  }

  public override fun toString(): String =
      buildString(42) {
          append("GeneratedJsonAdapter(" ).append("CampaignBannerMapper" ).append(')' )
      }
}
