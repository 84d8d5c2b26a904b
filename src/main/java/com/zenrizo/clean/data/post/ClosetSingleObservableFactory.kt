/*
 * Streams a closet result that starts from a loaded seed and changes as refreshes and edits
 * arrive. Both kinds of update are turned into functions from the old result to the new one. They
 * are merged and folded with scan, so each update sees the result left by the one before.
 */
package com.zenrizo.clean.data.post

import com.zenrizo.clean.domain.post.ClosetException
import result.Result
import result.success
import userline.data.Closet
import userline.data.ItemEdit
import io.reactivex.Flowable
import io.reactivex.Single
import java.util.UUID

open class ClosetSingleObservableFactory(
    private val editEmitter: Flowable<Pair<String, ItemEdit>>
) {

  /**
   * Replaces title and privacy on a successful closet whose id matches the edit, keeping id and
   * userline; failures and other closets pass through as they were.
   */
  private fun edit(): Flowable<(Result<ClosetException, Closet>) -> Result<ClosetException, Closet>> {
    return editEmitter
        .map { (closetId, itemEdit) ->
          { previousResponse: Result<ClosetException, Closet> ->
            when (previousResponse) {
              is Result.Success -> {
                val closet = previousResponse.value
                if (closet.id == closetId) success(
                    Closet(
                        closet.id,
                        itemEdit.title,
                        itemEdit.isPrivate,
                        closet.userline
                    )
                ) else success(closet)
              }
              is Result.Failure -> previousResponse
            }
          }
        }
  }

  // Each refresh reloads the seed and replaces the current response with it
  private fun refresh(
      seed: Single<Result<ClosetException, Closet>>,
      refresh: Flowable<*>
  ): Flowable<(Result<ClosetException, Closet>) -> Result<ClosetException, Closet>> {
    // switchMapSingle drops a reload still in flight when a newer refresh arrives.
    return refresh
        .switchMapSingle { seed }
        .map { response: Result<ClosetException, Closet> ->
          { _: Result<ClosetException, Closet> ->
            response
          }
        }
  }

  private fun Flowable<(Result<ClosetException, Closet>) -> Result<ClosetException, Closet>>.wrapRefresh(
      forceRefresh: Boolean
  ): Flowable<Pair<(Result<ClosetException, Closet>) -> Result<ClosetException, Closet>, Boolean>> {
    return map { func ->
      func to forceRefresh
    }
  }

  open fun generateObservable(
      seedSingle: Single<Result<ClosetException, Closet>>,
      refresh: Flowable<*>
  ): Flowable<Result<ClosetException, Closet>> {
    // The seed is subscribed once here, and again on each refresh, because refresh() resubscribes
    // seedSingle rather than reusing this value.
    return seedSingle.flatMapPublisher { seed ->
      val refreshes = refresh(seedSingle, refresh)
          .wrapRefresh(true)

      val edits = edit()
          .wrapRefresh(false)

      val updates = Flowable.merge(refreshes, edits)

      // Applies every update to the latest response; a forced refresh also gets a new UUID
      val latest = updates
          .scan(UUID.randomUUID() to seed) { (uuid: UUID, old: Result<ClosetException, Closet>), (func, forceRefresh) ->
            val next = func(old)
            // A new UUID makes the pair differ from the last one, so a reload is emitted even if
            // it equals the old result; an edit keeps the UUID and is dropped when it changes
            // nothing.
            when (forceRefresh) {
              true -> UUID.randomUUID() to next
              else -> uuid to next
            }
          }
          .distinctUntilChanged()

      latest.map { it.second }
    }
  }
}
