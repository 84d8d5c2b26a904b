/*
 * Converts between JSON and FinalBannerApiEntity, reading a flat object keyed by start_date and
 * nine locale codes. fromJson stores each field in a nullable local as its key appears, in any
 * order, and builds the entity only after the object is closed, so a missing key is detected once
 * the whole object has been read. toJson writes the same keys back in a fixed order. It hands the
 * long and each nested banner to adapters obtained from the Moshi instance given to the
 * constructor.
 */
package com.zenrizo.clean.data.systeminfo

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class FinalBannerApiEntityJsonAdapter(moshi: Moshi) :
    JsonAdapter<FinalBannerApiEntity>() {
  /**
   * Each name's position here is its branch number in the when of fromJson. Adding or reordering a
   * key must keep the two in step, or values land in the wrong property.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("start_date",
                                                                  "es_ES",
                                                                  "es_MX",
                                                                  "en_GB",
                                                                  "fr_FR",
                                                                  "ru_RU",
                                                                  "de_DE",
                                                                  "pt_BR",
                                                                  "en_US",
                                                                  "it_IT")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java,
                                                             emptySet(), "date")

  /**
   * All nine locale fields share this one adapter because they have the same type. The name passed
   * here is only the first of those fields.
   */
  private val bannerApiEntityAdapter: JsonAdapter<BannerApiEntity> = moshi.adapter(
      BannerApiEntity::class.java, emptySet(), "bannerSpain")

  override fun toString(): String = "GeneratedJsonAdapter(" +
      "FinalBannerApiEntity" +
      ")"

  @Suppress("DEPRECATION")
  override fun fromJson(reader: JsonReader): FinalBannerApiEntity {
    // Null here means the key has not been seen yet. The branches below never store null, so a
    // local still null after the loop means the key was absent.
    var date: Long? = null
    var bannerSpain: BannerApiEntity? = null
    var bannerMexico: BannerApiEntity? = null
    var bannerUk: BannerApiEntity? = null
    var bannerFrance: BannerApiEntity? = null
    var bannerRussia: BannerApiEntity? = null
    var bannerGermany: BannerApiEntity? = null
    var bannerBrazil: BannerApiEntity? = null
    var bannerUS: BannerApiEntity? = null
    var bannerItaly: BannerApiEntity? = null

    reader.beginObject()
    while (reader.hasNext()) {
      // selectName gives the key's index in options, or -1 for a name not listed there.
      when (reader.selectName(options)) {
      -1 -> {
        // Unknown keys and their values are skipped rather than rejected, so extra locales in the
        // payload are ignored.
        reader.skipName()
        reader.skipValue()
      }
      0 -> {
        // An explicit JSON null is reported here through unexpectedNull, which differs from an
        // absent key, reported after the loop. A repeated key just overwrites the earlier value.
        date = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("date", "start_date", reader)
      }
      1 -> {
        bannerSpain = bannerApiEntityAdapter.fromJson(
            reader) ?: throw Util.unexpectedNull("bannerSpain", "es_ES", reader)
      }
      2 -> {
        bannerMexico = bannerApiEntityAdapter.fromJson(
            reader) ?: throw Util.unexpectedNull("bannerMexico", "es_MX", reader)
      }
      3 -> {
        bannerUk = bannerApiEntityAdapter.fromJson(reader) ?: throw Util.unexpectedNull("bannerUk",
                                                                                        "en_GB",
                                                                                        reader)
      }
      4 -> {
        bannerFrance = bannerApiEntityAdapter.fromJson(
            reader) ?: throw Util.unexpectedNull("bannerFrance", "fr_FR", reader)
      }
      5 -> {
        bannerRussia = bannerApiEntityAdapter.fromJson(
            reader) ?: throw Util.unexpectedNull("bannerRussia", "ru_RU", reader)
      }
      6 -> {
        bannerGermany = bannerApiEntityAdapter.fromJson(
            reader) ?: throw Util.unexpectedNull("bannerGermany", "de_DE", reader)
      }
      7 -> {
        bannerBrazil = bannerApiEntityAdapter.fromJson(
            reader) ?: throw Util.unexpectedNull("bannerBrazil", "pt_BR", reader)
      }
      8 -> {
        bannerUS = bannerApiEntityAdapter.fromJson(reader) ?: throw Util.unexpectedNull("bannerUS",
                                                                                        "en_US",
                                                                                        reader)
      }
      9 -> {
        bannerItaly = bannerApiEntityAdapter.fromJson(
            reader) ?: throw Util.unexpectedNull("bannerItaly", "it_IT", reader)
      }
    }
    }
    reader.endObject()
    // The required fields are checked in declaration order. If start_date and es_MX are both
    // missing, the missingProperty error names date first.
    return FinalBannerApiEntity(date = date ?: throw Util.missingProperty("date", "start_date",
                                                                          reader),bannerSpain = bannerSpain
        ?: throw Util.missingProperty("bannerSpain",
                                      "es_ES", reader), bannerMexico = bannerMexico
        ?: throw Util.missingProperty("bannerMexico", "es_MX", reader), bannerUk = bannerUk
        ?: throw Util.missingProperty("bannerUk", "en_GB", reader), bannerFrance = bannerFrance
        ?: throw Util.missingProperty("bannerFrance", "fr_FR", reader), bannerRussia = bannerRussia
        ?: throw Util.missingProperty("bannerRussia", "ru_RU", reader), bannerGermany =
        bannerGermany ?: throw Util.missingProperty("bannerGermany", "de_DE", reader),
        bannerBrazil =
        bannerBrazil ?: throw Util.missingProperty("bannerBrazil", "pt_BR", reader), bannerUS =
        bannerUS ?: throw Util.missingProperty("bannerUS", "en_US", reader),
        bannerItaly =
        bannerItaly ?: throw Util.missingProperty("bannerItaly", "it_IT", reader))
  }

  override fun toJson(writer: JsonWriter, entity: FinalBannerApiEntity?) {
    // A null entity is refused rather than written as JSON null. Callers that need nullable output
    // wrap the adapter with nullSafe, as the message says.
    if (entity == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Output key order follows options, not the order of any input, so a read-then-write round
    // trip can reorder keys and drops unknown ones.
    writer.beginObject()
    writer.name("start_date")
    longAdapter.toJson(writer, entity.date)
    writer.name("es_ES")
    bannerApiEntityAdapter.toJson(writer, entity.bannerSpain)
    writer.name("es_MX")
    bannerApiEntityAdapter.toJson(writer, entity.bannerMexico)
    writer.name("en_GB")
    bannerApiEntityAdapter.toJson(writer, entity.bannerUk)
    writer.name("fr_FR")
    bannerApiEntityAdapter.toJson(writer, entity.bannerFrance)
    writer.name("ru_RU")
    bannerApiEntityAdapter.toJson(writer, entity.bannerRussia)
    writer.name("de_DE")
    bannerApiEntityAdapter.toJson(writer, entity.bannerGermany)
    writer.name("pt_BR")
    bannerApiEntityAdapter.toJson(writer, entity.bannerBrazil)
    writer.name("en_US")
    bannerApiEntityAdapter.toJson(writer, entity.bannerUS)
    writer.name("it_IT")
    bannerApiEntityAdapter.toJson(writer, entity.bannerItaly)
    writer.endObject()
  }
}
