/*
 * Moshi adapter for BillingInformationApiEntity. fromJson matches keys by index against a
 * nine-name option list, skips unknown keys, and keeps each field as a nullable local until the
 * object ends. Required fields are then checked, so a missing key fails only after the whole
 * object has been read. toJson writes the same nine keys in the same order.
 */
package com.b21.feature.rewards.data.entities

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

internal class BillingInformationApiEntityJsonAdapter(moshi: Moshi) :
    JsonAdapter<BillingInformationApiEntity>() {
  /**
   * The position of each name here is the index used in fromJson's when branches, from 0 for name
   * to 8 for paypal_email.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("name", "surname",
      "id_number", "tax_entity", "id_type", "country", "zip_code", "iban", "paypal_email")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "name")

  /**
   * Both adapters come from the same String lookup; only the declared type differs. This one's
   * null results are stored as they are, with no check.
   */
  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "surname")

  override fun toString(): String = buildString(49) {
      append("GeneratedJsonAdapter(").append("BillingInformationApiEntity").append(')')
  }

  override fun fromJson(reader: JsonReader): BillingInformationApiEntity {
    var name: String? = null
    var surname: String? = null
    var idNumber: String? = null
    var taxEntity: String? = null
    var idType: String? = null
    var country: String? = null
    var postalCode: String? = null
    var iban: String? = null
    var paypalEmail: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for a required field fails right away, naming both the Kotlin property and
        // the JSON key.
        0 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name",
            "name", reader)
        // For the four optional fields, an absent key and an explicit null both leave the value
        // null, and neither throws.
        1 -> surname = nullableStringAdapter.fromJson(reader)
        2 -> idNumber = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("idNumber",
            "id_number", reader)
        3 -> taxEntity = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("taxEntity",
            "tax_entity", reader)
        4 -> idType = nullableStringAdapter.fromJson(reader)
        5 -> country = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("country",
            "country", reader)
        6 -> postalCode = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("postalCode",
            "zip_code", reader)
        7 -> iban = nullableStringAdapter.fromJson(reader)
        8 -> paypalEmail = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Required fields that were never set throw missingProperty here, checked in constructor
    // order: name, id_number, tax_entity, country, zip_code.
    return BillingInformationApiEntity(
        name = name ?: throw Util.missingProperty("name", "name", reader),
        surname = surname,
        idNumber = idNumber ?: throw Util.missingProperty("idNumber", "id_number", reader),
        taxEntity = taxEntity ?: throw Util.missingProperty("taxEntity", "tax_entity", reader),
        idType = idType,
        country = country ?: throw Util.missingProperty("country", "country", reader),
        postalCode = postalCode ?: throw Util.missingProperty("postalCode", "zip_code", reader),
        iban = iban,
        paypalEmail = paypalEmail
    )
  }

  override fun toJson(writer: JsonWriter, value: BillingInformationApiEntity?) {
    // Null is rejected outright; use nullSafe() to serialize a nullable entity.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("name")
    stringAdapter.toJson(writer, value.name)
    writer.name("surname")
    // Optional fields are written even when null; whether the key then appears with a null value
    // depends on the writer's serializeNulls setting.
    nullableStringAdapter.toJson(writer, value.surname)
    writer.name("id_number")
    stringAdapter.toJson(writer, value.idNumber)
    writer.name("tax_entity")
    stringAdapter.toJson(writer, value.taxEntity)
    writer.name("id_type")
    nullableStringAdapter.toJson(writer, value.idType)
    writer.name("country")
    stringAdapter.toJson(writer, value.country)
    writer.name("zip_code")
    stringAdapter.toJson(writer, value.postalCode)
    writer.name("iban")
    nullableStringAdapter.toJson(writer, value.iban)
    writer.name("paypal_email")
    nullableStringAdapter.toJson(writer, value.paypalEmail)
    writer.endObject()
  }
}
