/*
 * Stores a selected item as a recent search and streams the stored recent searches.
 */
package filter

import app.model.Response
import brands2.SelectableItem
import io.reactivex.Completable
import io.reactivex.Observable

interface RecentSearchesRepository {
  fun addRecentSearch(item: SelectableItem): Completable

  fun getRecentFilterSearches(): Observable<Response<List<SelectableItem>, Boolean>>
}
