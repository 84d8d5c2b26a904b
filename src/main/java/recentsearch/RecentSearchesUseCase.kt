package recentsearch

import io.reactivex.Flowable as Observable

open class RecentSearchesUseCase(private val repository: SearchRepository) {

  /**
   * The repository stream is returned unchanged. No sorting or limiting happens here.
   */
  open fun getRecentSearches(): Observable<List<String>> = repository.getRecentSearches()
}
