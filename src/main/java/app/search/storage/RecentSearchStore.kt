/*
 * Keeps recent search queries as a JSON array string in shared preferences and exposes them as a
 * stream. Reads parse the stored string into a list each time the preference changes. Saving takes
 * the current list once, puts the new query first, drops duplicates, caps the list at three and
 * writes it back to the same preference.
 */
package app.search.storage

import android.content.SharedPreferences
import com.f2prateek.rx.preferences2.RxSharedPreferences
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import org.json.JSONArray
import recentsearch.SearchRepository

private const val RECENT_UNIVERSAL_SEARCH_KEY = "RECENT_UNIVERSAL_SEARCH_KEY"

class RecentSearchStore(private val preferences: SharedPreferences): SearchRepository {

    /**
     * Defaults to an empty JSON array, so an unset key parses as an empty list.
     */
    private val rxPreferences = RxSharedPreferences.create(preferences)
        .getString(RECENT_UNIVERSAL_SEARCH_KEY, "[]")

    private val recentUniversalSearches = rxPreferences
        .asObservable()
        .map(JsonListParser)

    override fun getRecentSearches(): Flowable<List<String>> =
        recentUniversalSearches.toFlowable(BackpressureStrategy.LATEST)

    override fun saveSearch(query : String) {
        recentUniversalSearches
            .firstOrError()
            .map(QueryJsonMapper(query)::toJson)
            .subscribe(
                rxPreferences
                    .asConsumer(),
                ::onRecentError
            )
    }

    private object JsonListParser: (String) -> List<String> {

        override fun invoke(json: String): List<String> {

            val jsonItems = JSONArray(json)

            return (0 until jsonItems.length())
                .map { jsonItems.getString(it) }
        }
    }

    private class QueryJsonMapper(private val query: String) {

        fun toJson(list : List<String>) : String {

            // Example: query "b" with stored [a, b, c] becomes the sequence b, a, b, c, then
            // distinct b, a, c, then [b, a, c] after take(3).
            val prevItemsToKeep = 3

            val jsonItems = JSONArray()
            val queryCommon = listOf(query)

            // The new query comes first, followed by the distinct earlier ones, capped in total
            queryCommon.asSequence()
                .plus(list)
                .distinct()
                .take(prevItemsToKeep)
                .forEach { jsonItems.put(it) }

            return jsonItems.toString()
        }
    }

    /**
     * Wraps any read or parse error from saveSearch in a RuntimeException and throws it from the
     * error callback.
     */
    private fun onRecentError(e: Throwable) {
        throw RuntimeException(e)
    }
}
