/*
 * Passes the repository's recent-search stream through unchanged, as a Flowable of query lists.
 */
package recentsearch

import io.reactivex.Flowable

open class RecentSearchesUseCase(private val repository: SearchRepository) {

  open fun getRecentSearches(): Flowable<List<String>> = repository.getRecentSearches()
}
