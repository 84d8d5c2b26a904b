/*
 * Passes both recent-search calls straight to the repository with no extra logic. Adding completes
 * or fails as a Completable, and reading returns an Observable of item lists.
 */
package filter

import app.model.Response
import brands2.SelectableItem
import io.reactivex.Completable
import io.reactivex.Observable

open class RecentSearchesInteractor(private val recentSearchesRepository: RecentSearchesRepository) {
    open fun addRecentSearch(item: SelectableItem): Completable =
        recentSearchesRepository.addRecentSearch(item)

    open fun getRecentFilterSearches(): Observable<Response<List<SelectableItem>, Boolean>> =
        recentSearchesRepository.getRecentFilterSearches()
}
