/*
 * Moshi adapter that converts between a five-key JSON object and ChangePreferencesMapper. The four
 * string fields share one String? adapter. The nested preferences object is handled by the
 * PreferencesSub adapter that Moshi resolves. Reading tolerates missing and unknown keys. Writing
 * always emits all five keys in a fixed order.
 */
package com.zenrizo.clean.data.self

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class ChangePreferencesMapperJsonAdapter(moshi: Moshi) : JsonAdapter<ChangePreferencesMapper>() {
  /**
   * The index of each key here is what selectName returns, and the when branches in fromJson
   * depend on that order. Keep the two in step when adding or reordering keys.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("name", "username", "description", "website",
      "preferences")

  /**
   * A single adapter serves name, username, description and website, even though it is looked up
   * with the name of the first field.
   */
  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter<String?>(String::class.java, emptySet(), "name")

  /**
   * Moshi resolves this adapter, which covers the nested object. A JSON null for preferences reads
   * as a Kotlin null.
   */
  private val nullablePreferencesSubAdapter: JsonAdapter<ChangePreferencesMapper.PreferencesSub?> =
      moshi.adapter<ChangePreferencesMapper.PreferencesSub?>(
      ChangePreferencesMapper.PreferencesSub::class.java, emptySet(), "preferences")

  override fun toString(): String = buildString(45) {
      append("GeneratedJsonAdapter(").append("ChangePreferencesMapper").append(')') }

  /**
   * Any key absent from the input leaves its variable null. If a key repeats, the last value wins
   * because each branch overwrites. Example: {"name":"A","extra":1} gives name "A", skips extra,
   * and leaves the rest null.
   */
  override fun fromJson(reader: JsonReader): ChangePreferencesMapper {
      var name: String? = null
      var username: String? = null
      var description: String? = null
      var website: String? = null
      var preferences: ChangePreferencesMapper.PreferencesSub? = null
      reader.beginObject()
      while (reader.hasNext()) {
        when (reader.selectName(options)) {
          0 -> name = nullableStringAdapter.fromJson(reader)
          1 -> username = nullableStringAdapter.fromJson(reader)
          2 -> description = nullableStringAdapter.fromJson(reader)
          3 -> website = nullableStringAdapter.fromJson(reader)
          4 -> preferences = nullablePreferencesSubAdapter.fromJson(reader)
          -1 -> {
            // For an unknown key, both the name and its value must be consumed so the reader is
            // positioned at the next key.
            reader.skipName()
            reader.skipValue()
          }
        }
      }
      reader.endObject()
      // No missing-field check is needed here because every constructor parameter is nullable.
      return ChangePreferencesMapper(
        name = name,
        username = username,
        description = description,
        website = website,
        preferences = preferences
      )
  }

  /**
   * A null root value is rejected, so callers that need to write null must wrap this adapter with
   * nullSafe().
   */
  override fun toJson(writer: JsonWriter, value: ChangePreferencesMapper?) {
      if (value == null) {
        throw throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
      }
      writer.beginObject()
      writer.name("name")
      nullableStringAdapter.toJson(writer, value.name)
      writer.name("username")
      nullableStringAdapter.toJson(writer, value.username)
      writer.name("description")
      nullableStringAdapter.toJson(writer, value.description)
      writer.name("website")
      nullableStringAdapter.toJson(writer, value.website)
      // A null preferences is passed on to the nested adapter rather than being skipped here.
      writer.name("preferences")
      nullablePreferencesSubAdapter.toJson(writer, value.preferences)
      writer.endObject()
  }
}
