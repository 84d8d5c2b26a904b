/*
 * Builds a live comment list for one post by folding update events into a seed response. After the
 * seed arrives, four repository streams (refreshes, loaded pages, new comments and deletions) each
 * become functions from the current response to the next one. Each function is tagged with a
 * force-refresh flag, and scan applies them in arrival order. The scan state pairs the response
 * with a UUID, so refresh results always count as changes, while other updates that leave the pair
 * equal are dropped.
 */
package com.zenrizo.clean.data.post

import app.model.Page
import app.model.Response
import io.reactivex.Flowable
import io.reactivex.Single
import userline.data.Comment
import java.util.UUID

class CommentObservableFactory {

  fun generateObservable(
      postId: String,
      seedSingle: Single<Response<Page<List<Comment>>, Boolean>>,
      refreshSeed: Flowable<Response<Page<List<Comment>>, Boolean>>,
      commentRepository: CommentDataRepository
  ): Flowable<Response<Page<List<Comment>>, Boolean>> {
    // Nothing is subscribed until the seed arrives. The seed is scan's initial value, so it is
    // emitted first.
    return seedSingle.flatMapPublisher { seed ->
      Flowable.mergeArray(wrapRefresh(refresh(postId, refreshSeed, commentRepository), true),
          wrapRefresh(commentPages(commentRepository), false),
          wrapRefresh(comment(postId, commentRepository), false),
          wrapRefresh(delete(commentRepository), false))
          .scan(Pair(UUID.randomUUID(), seed),
              { (oldUUID, r), (fn, renew) ->
                val result = fn(r)
                // A new UUID lets a forced refresh pass distinctUntilChanged even when the data is equal
                if (renew) {
                  Pair(UUID.randomUUID(), result)
                } else {
                  Pair(oldUUID, result)
                }
              })
          .distinctUntilChanged()
          .map { it.second }
    }
  }

  /**
   * Puts p1's data before p2's and takes p1's next cursor and p2's previous cursor. For example,
   * p1 = ([a], next n1) and p2 = ([b], previous v2) give ([a, b], n1, v2).
   */
  private fun <T> combine(p1: Page<List<T>>, p2: Page<List<T>>) =
      Page(p1.data + p2.data, p1.next, p2.previous)

  /**
   * The current response stays unchanged when it has no payload or when the page's url matches
   * neither cursor.
   */
  private fun commentPages(commentDataRepository: CommentDataRepository) = commentDataRepository
      .commentPagesStream()
      .map { (page, state) ->
        { r: Response<Page<List<Comment>>, Boolean> ->
          var response = r
          val old = r.payload
          if (old != null) {
            // On failure the old page is kept, but the response takes the failed state.
            val success = state.state
            getPage(success, state.url, old, page)?.let { p ->
              response = Response(p, success)
            }
          }
          response
        }
      }

  // Joins the loaded page to the end of the current one that the url points at; null for any other url
  fun getPage(
      success: Boolean,
      url: String,
      old: Page<List<Comment>>,
      page: Page<List<Comment>>?
  ): Page<List<Comment>>? {
    return if (url == old.next) {
      // A page loaded from next goes before the old data and supplies the new next cursor. page
      // must be non-null whenever success is true.
      if (success) combine(page!!, old) else old
    } else if (url == old.previous) {
      // A page loaded from previous goes after the old data and supplies the new previous cursor.
      if (success) combine(old, page!!) else old
    } else {
      null
    }
  }

  private fun delete(commentDataRepository: CommentDataRepository): Flowable<(Response<Page<List<Comment>>, Boolean>) -> Response<Page<List<Comment>>, Boolean>> {
    return commentDataRepository.deleteStream().map(DeleteCommentMapper)
  }

  private fun comment(postId: String, commentDataRepository: CommentDataRepository): Flowable<(Response<Page<List<Comment>>, Boolean>) -> Response<Page<List<Comment>>, Boolean>> {
    // Only comments whose first element equals this post's id are appended.
    return commentDataRepository.commentStream()
        .filter { it.first == postId }
        .map(AppendCommentMapper)
  }

  private fun refresh(
      key: String,
      seed: Flowable<Response<Page<List<Comment>>, Boolean>>,
      commentDataRepository: CommentDataRepository
  ): Flowable<(Response<Page<List<Comment>>, Boolean>) -> Response<Page<List<Comment>>, Boolean>> {
    // switchMap drops a still-running refreshSeed subscription when another refresh for this key
    // arrives. Each fetched response replaces the whole state.
    return commentDataRepository.refreshStream()
        .filter { it == key }
        .switchMap { seed }
        .map(ConstantFunctionMapper)
  }

  /**
   * Tags each reducer with whether its result gets a new UUID in the scan.
   */
  private fun wrapRefresh(
      observable: Flowable<(Response<Page<List<Comment>>, Boolean>) -> Response<Page<List<Comment>>, Boolean>>,
      forceRefresh: Boolean
  ) = observable.map { Pair(it, forceRefresh) }

  private object AppendCommentMapper :
      Function1<Pair<String, Comment>, (Response<Page<List<Comment>>, Boolean>) -> Response<Page<List<Comment>>, Boolean>> {
    override fun invoke(p1: Pair<String, Comment>): (Response<Page<List<Comment>>, Boolean>) -> Response<Page<List<Comment>>, Boolean> {
      val comment = p1.second
      return { r: Response<Page<List<Comment>>, Boolean> ->
        val page = r.payload

        if (page == null) r else {
          // Copies the list so the previous page's data is left as it was. The new comment goes
          // last and the response state is kept.
          val data = ArrayList<Comment>(page.data)
          data.add(comment)
          val p = page.withData(data)
          Response(p, r.responseState)
        }
      }
    }
  }

  private object DeleteCommentMapper :
      Function1<String, (Response<Page<List<Comment>>, Boolean>) -> Response<Page<List<Comment>>, Boolean>> {
    override fun invoke(p1: String): (Response<Page<List<Comment>>, Boolean>) -> Response<Page<List<Comment>>, Boolean> {
      val deleteEvent = p1
      return { r: Response<Page<List<Comment>>, Boolean> ->
        val page = r.payload
        if (page == null) r else {
          // Removes each comment whose id equals the deleted id. An unknown id leaves the data
          // unchanged but still builds a new page.
          val p = page.withData(page.data.filterNot { it.id == deleteEvent })
          Response(p, r.responseState)
        }
      }
    }

  }

  private object ConstantFunctionMapper : Function1<Response<Page<List<Comment>>, Boolean>, (Response<Page<List<Comment>>, Boolean>) -> Response<Page<List<Comment>>, Boolean>> {
    override fun invoke(p1: Response<Page<List<Comment>>, Boolean>): (Response<Page<List<Comment>>, Boolean>) -> Response<Page<List<Comment>>, Boolean> {
      val r = p1
      // Ignores the current state and returns the fetched response as it is.
      return { r }
    }
  }
}
