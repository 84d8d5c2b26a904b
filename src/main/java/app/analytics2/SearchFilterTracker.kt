/*
 * Builds search and filter analytics events from filter choices and search queries through
 * EventLogger, holding no state of its own.
 */
package app.analytics2

import app.filter.FilterType
import app.profiles.Gender

class SearchFilterTracker(private val factory: EventLogger) {
  fun trackFilterDeleted(type: FilterType, id: String) {
    val filterTypeString = when (type) {
      FilterType.Gender -> "gender"
      FilterType.Category -> "category"
      FilterType.Brand -> "brand"
      FilterType.Price -> "price"
      // Hashtag groups are reported as hashtag here.
      FilterType.HashtagGroup -> "hashtag"
    }

    factory.eventWithNameIntentService(
      "filter_deleted",
      mapOf(
        "filter_type" to filterTypeString,
        "filter_value" to id
      )
    )
  }

  fun trackFilterCompleted(
    gender: Gender?,
    categories: List<String>,
    brands: List<String>,
    styles: List<String>,
    minPrice: Float?,
    maxPrice: Float?,
  ) {
    // Each key is added only when its input is set, so with nothing chosen the event is sent with
    // an empty map.
    val parameters = mutableMapOf<String, String>().also {
      gender?.let { gender ->
        it["gender"] = when (gender) {
          Gender.MALE -> "male"
          Gender.FEMALE -> "female"
        }
      }
      if (categories.isNotEmpty()) {
        it["category"] = categories.joinToString(",") { id -> id }
      }
      if (brands.isNotEmpty()) {
        // Brands are joined with semicolons, while categories and styles use commas.
        it["brand"] = brands.joinToString(";") { id -> id }
      }
      if (styles.isNotEmpty()) {
        it["styles"] = styles.joinToString(",") { id -> id }
      }
      if (minPrice != null || maxPrice != null) {
        // Either bound may be missing, and its side is then left empty. toInt drops the fraction,
        // so a min of 10.9 with no max gives "10-".
        it["price"] = "${minPrice?.toInt() ?: ""}-${maxPrice?.toInt() ?: ""}"
      }
    }
    factory.eventWithNameIntentService(
      "filter_completed",
      parameters
    )
  }

  fun trackFilterSearched(query: String) {
    factory.eventWithNameIntentService(
      "filter_searched",
      mapOf(
        "searched_value" to query
      )
    )
  }

  fun trackHashtagSearchCompleted() {
    factory.eventWithNameIntentService(
      "universal_search_completed",
      mapOf(
        "search_type" to "hashtags"
      )
    )
  }

  fun trackItemsSearchCompleted() {
    factory.eventWithNameIntentService(
      "universal_search_completed",
      mapOf(
        "search_type" to "items"
      )
    )
  }

  fun trackRecentSearchCompleted(query: String) {
    val trimmedQuery = query.trim()
    // search_type is hashtags only when some # starts the trimmed text or follows whitespace, and
    // is followed by at least one letter, mark, digit, symbol or underscore. "red #boho" counts,
    // but "a#b" and "# x" do not. The contains check skips the regex when there is no #.
    factory.eventWithNameIntentService(
      "universal_search_completed",
      mapOf(
        "search_type" to if (trimmedQuery.contains("#") &&
          Regex("(?<=(\\s|^))#([\\p{L}\\p{M}\\p{N}\\p{So}_]+)").find(trimmedQuery) != null
        )
          "hashtags"
        else "items",
        "search_component" to "recent_search"
      )
    )
  }

  fun trackUniversalSearchSearched(query: String) {
    factory.eventWithNameIntentService(
      "universal_search_searched",
      mapOf(
        "searched_value" to query,
      )
    )
  }
}
