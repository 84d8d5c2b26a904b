/*
 * Wraps OwnerPanelService for a paged list of FacebookFriend results: refresh, observe converted
 * to an Observable, and load a page by passing nextPage to selectAccount.
 */
package social

import app.facebook.FacebookFriend
import app.model.Page
import app.owner.service.OwnerPanelService
import io.reactivex.Observable
import result.Result

open class PagedPostsUseCase(private val repository: OwnerPanelService) {

  open fun refreshPosts() = repository.forceRefresh()

  open fun observePosts(): Observable<Result<Throwable, Page<List<FacebookFriend>>>> {
    return repository.observePosts().toObservable()
  }

  open fun loadNextPage(nextPage: String) = repository.selectAccount(nextPage)
}
