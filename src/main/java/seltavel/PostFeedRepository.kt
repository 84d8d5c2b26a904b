package seltavel

import app.controlpanel.model.PostControlPanel
import app.model.Page
import io.reactivex.Flowable as Observable
import result.Result

/**
 * There are three feeds: new, discarded and seen. Each has an observe method, a force-refresh
 * method and a next-page-by-URL method.
 */
interface PostFeedRepository {

  fun getNewPost(): Observable<Result<Throwable, Page<List<PostControlPanel>>>>

  fun getDiscardedPost(): Observable<Result<Throwable, Page<List<PostControlPanel>>>>

  fun getSeenPost(): Observable<Result<Throwable, Page<List<PostControlPanel>>>>

  fun newPostForceRefresh()

  fun discardedPostForceRefresh()

  fun seenPostForceRefresh()

  fun getPostByUrlNew(nextPageUrl: String)

  fun getPostByUrlDiscarded(nextPageUrl: String)

  fun getPostByUrlSeen(nextPageUrl: String)
}
