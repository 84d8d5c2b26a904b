package recentsearch

import io.reactivex.Flowable as Observable

interface SearchRepository {

  /**
   * Recent searches are read only through this stream, and saveSearch returns nothing.
   */
  fun getRecentSearches(): Observable<List<String>>

  fun saveSearch(query: String)
}
