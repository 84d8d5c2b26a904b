/*
 * Moshi adapter for the nested preferences object, mapping eight snake_case keys to PreferencesSub
 * fields. Five string fields share one String? adapter and three flags share one Boolean? adapter.
 * The same key list drives reading. Writing emits the keys explicitly in the same order. Unknown
 * keys are skipped when reading.
 */
package com.zenrizo.clean.data.self

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class ChangePreferencesMapper_PreferencesSubJsonAdapter(moshi: Moshi) :
    JsonAdapter<ChangePreferencesMapper.PreferencesSub>() {
  /**
   * selectName returns the position in this list, from 0 to 7, or -1 for an unknown key. The
   * branches in fromJson are numbered to match.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("gender", "age_group", "email", "phone_number",
      "notification_options", "is_auto_newin_active", "has_accepted_policies",
      "has_accepted_marketing")

  /**
   * Shared by gender, age_group, email, phone_number and notification_options.
   */
  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter<String?>(String::class.java, emptySet(), "gender")

  /**
   * javaObjectType asks for the boxed Boolean type, so a JSON null can be read and written. A
   * primitive boolean has no null.
   */
  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter<Boolean?>(Boolean::class.javaObjectType, emptySet(), "isAutoMyItemActive")

  override fun toString(): String = buildString(60) {
      append("GeneratedJsonAdapter(").append("ChangePreferencesMapper.PreferencesSub")
      append(')') }

  /**
   * Missing keys leave their fields null. Example: {"email":"x","has_accepted_policies":true}
   * yields email "x", isPolicyAccepted true, and the other six fields null.
   */
  override fun fromJson(reader: JsonReader): ChangePreferencesMapper.PreferencesSub {
      var gender: String? = null
      var ageGroup: String? = null
      var email: String? = null
      var phoneNumber: String? = null
      var notificationOptions: String? = null
      var isAutoMyItemActive: Boolean? = null
      var isPolicyAccepted: Boolean? = null
      var isMarketingAccepted: Boolean? = null
      reader.beginObject()
      while (reader.hasNext()) {
        when (reader.selectName(options)) {
          0 -> gender = nullableStringAdapter.fromJson(reader)
          1 -> ageGroup = nullableStringAdapter.fromJson(reader)
          2 -> email = nullableStringAdapter.fromJson(reader)
          3 -> phoneNumber = nullableStringAdapter.fromJson(reader)
          4 -> notificationOptions = nullableStringAdapter.fromJson(reader)
          // Branches 5 to 7 read booleans. Giving one of these keys a string value would go
          // through the Boolean adapter and not the String one.
          5 -> isAutoMyItemActive = nullableBooleanAdapter.fromJson(reader)
          6 -> isPolicyAccepted = nullableBooleanAdapter.fromJson(reader)
          7 -> isMarketingAccepted = nullableBooleanAdapter.fromJson(reader)
          -1 -> {
            // Skipping both the name and the value keeps the reader aligned for the next hasNext
            // check.
            reader.skipName()
            reader.skipValue()
          }
        }
      }
      reader.endObject()
      return ChangePreferencesMapper.PreferencesSub(
          gender = gender,
          ageGroup = ageGroup,
          email = email,
          phoneNumber = phoneNumber,
          notificationOptions = notificationOptions,
          isAutoMyItemActive = isAutoMyItemActive,
          isPolicyAccepted = isPolicyAccepted,
          isMarketingAccepted = isMarketingAccepted
      )
  }

  /**
   * A null root value is rejected. Nullable use requires wrapping with nullSafe().
   */
  override fun toJson(writer: JsonWriter, value: ChangePreferencesMapper.PreferencesSub?) {
      if (value == null) {
        throw throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
      }
      writer.beginObject()
      writer.name("gender")
      nullableStringAdapter.toJson(writer, value.gender)
      writer.name("age_group")
      nullableStringAdapter.toJson(writer, value.ageGroup)
      writer.name("email")
      nullableStringAdapter.toJson(writer, value.email)
      writer.name("phone_number")
      nullableStringAdapter.toJson(writer, value.phoneNumber)
      writer.name("notification_options")
      nullableStringAdapter.toJson(writer, value.notificationOptions)
      // This key must match both the @Json annotation on isAutoMyItemActive and entry 5 in
      // options, or a round trip would lose the flag.
      writer.name("is_auto_newin_active")
      nullableBooleanAdapter.toJson(writer, value.isAutoMyItemActive)
      writer.name("has_accepted_policies")
      nullableBooleanAdapter.toJson(writer, value.isPolicyAccepted)
      writer.name("has_accepted_marketing")
      nullableBooleanAdapter.toJson(writer, value.isMarketingAccepted)
      writer.endObject()
  }
}
