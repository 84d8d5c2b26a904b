/*
 * Serves three paged post feeds, new, discarded and seen, each as a stream of results. Each feed
 * also has a forced refresh and a next-page load by URL, and those methods return nothing.
 */
package seltavel

import app.controlpanel.model.PostControlPanel
import app.model.Page
import io.reactivex.Flowable
import result.Result

interface PostFeedRepository {

  fun getNewPost(): Flowable<Result<Throwable, Page<List<PostControlPanel>>>>

  fun getDiscardedPost(): Flowable<Result<Throwable, Page<List<PostControlPanel>>>>

  fun getSeenPost(): Flowable<Result<Throwable, Page<List<PostControlPanel>>>>

  fun newPostForceRefresh()

  fun discardedPostForceRefresh()

  fun seenPostForceRefresh()

  fun getPostByUrlNew(nextPageUrl: String)

  fun getPostByUrlDiscarded(nextPageUrl: String)

  fun getPostByUrlSeen(nextPageUrl: String)
}
