/*
 * Serves post pages from a shared pages seed and applies remove and like actions. Each action is
 * first pushed to a relay, so observers of removeStream and likeStream see it at once. The network
 * call then runs with no subscriber waiting on its result, and any error is wrapped in a
 * RuntimeException and logged.
 */
package com.zenrizo.clean.data.post

import app.model.Page
import com.zenrizo.clean.data.base.EitherPagesSeed
import com.zenrizo.clean.data.base.net.ExceptionLogger
import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.BackpressureStrategy
import userline.data.Post
import userline.data.PostRepository

open class PostDataRepository(
    private val apiRepository: PostApiRepository,
    private val postPagesSeed: EitherPagesSeed<Throwable, Page<List<Post>>>,
    private val exceptionLogger: ExceptionLogger
) : PostRepository {

  private val removeRelay = PublishRelay.create<String>()

  private val likeRelay = PublishRelay.create<Pair<String, Boolean>>()

  /**
   * Pages requested here arrive on postStream, where PaginationErrorMapper narrows their error
   * type.
   */
  override fun postsUrl(url: String) =  postPagesSeed.requestUrl(url)

  open fun postStream() = postPagesSeed.flowable
      .map(PaginationErrorMapper)

  override fun remove(postId: String) {
    removeRelay.accept(postId)
    // The returned subscription is not stored, so the call cannot be cancelled from here, and
    // errors are only logged.
    apiRepository.remove(postId).ignoreElement().subscribe({},
        { exceptionLogger.logException(RuntimeException(it)) })
  }

  override fun like(postId: String, isLiked: Boolean, withSavedItems: Boolean) {
    likeRelay.accept(Pair(postId, isLiked))
    apiRepository.like(postId, isLiked, withSavedItems).ignoreElement()
        .subscribe({}, { exceptionLogger.logException(RuntimeException(it)) })
  }

  /**
   * LATEST keeps only the newest pending event when a subscriber falls behind, so quick toggles
   * may deliver just the final like state.
   */
  open fun likeStream() = likeRelay.toFlowable(BackpressureStrategy.LATEST)

  open fun removeStream() = removeRelay.toFlowable(BackpressureStrategy.LATEST)
}
