/*
 * Moshi adapter between RewardsHistoryResponse and a JSON object with keys results, next and
 * previous. When reading, each key is matched to its index in `options`, unknown keys and their
 * values are skipped, results must be present and non-null, and next and previous may be missing
 * or null. When writing, all three keys are always emitted, with null cursors written as JSON
 * null.
 */
package com.b21.feature.rewards.data

import com.b21.feature.rewards.data.entities.WithdrawnRewardApiEntity
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

/**
 * ```kotlin
 * // GENERATED CODE - DO NOT MODIFY BY HAND
 * ```
 */
internal class RewardsRestApi_RewardsHistoryResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<RewardsRestApi.RewardsHistoryResponse>() {
  /**
   * The order of these names sets the indices 0, 1 and 2 that fromJson branches on.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("results",
      "next",
      "previous")

  private val listOfWithdrawnRewardApiEntityAdapter: JsonAdapter<List<WithdrawnRewardApiEntity>> = moshi.adapter(Types.newParameterizedType(List::class.java,
      WithdrawnRewardApiEntity::class.java),
      emptySet(), "results")

  /**
   * The same nullable String adapter serves both next and previous.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "next")

  override fun toString(): String = "GeneratedJsonAdapter(RewardsRestApi.RewardsHistoryResponse)"

  override fun fromJson(reader: JsonReader): RewardsRestApi.RewardsHistoryResponse {
    var results: List<WithdrawnRewardApiEntity>? = null
    var next: String? = null
    var previous: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit null for results fails here, while a missing results key fails later, at
          // construction.
          results = listOfWithdrawnRewardApiEntityAdapter.fromJson(reader) ?:
              throw JsonDataException("Non-null value 'results' was null at ${reader.path}")
        }
        1 -> next = nullableStringAdapter.fromJson(reader)
        2 -> previous = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // results is checked after endObject, so the error path points past the whole object.
    return RewardsRestApi.RewardsHistoryResponse(
        results = results ?: throw JsonDataException("Required property 'results' missing at ${reader.path}"),
        next = next,
        previous = previous
    )
  }

  override fun toJson(writer: JsonWriter, value_: RewardsRestApi.RewardsHistoryResponse?): Unit {
    if (value_ == null) {
      // This adapter rejects a null response; callers wrap it with nullSafe() to allow one.
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("results")
    listOfWithdrawnRewardApiEntityAdapter.toJson(writer, value_.results)
    writer.name("next")
    nullableStringAdapter.toJson(writer, value_.next)
    writer.name("previous")
    nullableStringAdapter.toJson(writer, value_.previous)
    writer.endObject()
  }
}
