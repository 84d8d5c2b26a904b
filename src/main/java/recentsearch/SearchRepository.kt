/*
 * Defines reading recent search queries as a stream and saving one query.
 */
package recentsearch

import io.reactivex.Flowable

interface SearchRepository {

  fun getRecentSearches(): Flowable<List<String>>

  fun saveSearch(query: String)
}
