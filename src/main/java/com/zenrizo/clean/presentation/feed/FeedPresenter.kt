/*
 * Builds the feed page by merging three reactive streams: the user's posts, recently seen products
 * and a first-visit welcome message. Each private stream maps its source into FeedItem rows
 * wrapped in Result or Response. userlines joins them with combineLatest, so a page appears only
 * after all three have emitted, and it is rebuilt whenever any of them emits again. The feed type
 * decides which extra rows appear, and paging links come unchanged from the post stream.
 */
package com.zenrizo.clean.presentation.feed

import android.content.res.Resources
import com.zenrizo.clean.data.base.net.ExceptionLogger
import com.zenrizo.clean.domain.post.UserlineException
import com.zenrizo.clean.presentation.post.UserlineFeedInteractor
import app.feed.home.FeedType
import io.reactivex.Flowable
import app.model.Page
import app.model.Response
import product.RecentlySeenProductsInteractor
import result.Result
import com.zenrizo.R
import tutorial.FirstVisitChecker
import app.user.settings.UserRepository

open class FeedPresenter(
    private val userlineUseCase: UserlineFeedInteractor,
    private val recentSeenProductUseCase: RecentlySeenProductsInteractor,
    private val welcomeMessageUseCases: FirstVisitChecker,
    private val resources: Resources,
    private val selfRepository: UserRepository,
    private val exceptionLogger: ExceptionLogger,
    private val feedType: FeedType,
    private val endOfFeedListener: () -> Unit,
) {

  /**
   * Wraps each post in a PostItem and keeps the next and previous links; a failure passes through
   * with its exception.
   */
  private fun userlineStream(): Flowable<Result<UserlineException, Page<List<FeedItem.PostItem>>>> {
    return userlineUseCase.getFeed(feedType)
        .map { result ->
          when (result) {
            is Result.Success -> Result.Success(Page(result.value.data.map(FeedItem::PostItem), next = result.value.next, previous = result.value.previous))
            is Result.Failure -> Result.Failure(result.value)
          }
        }
  }

  private fun recentSeenProductStream(): Flowable<Response<FeedItem.RecentlySeenProducts?, Boolean>> =
      recentSeenProductUseCase.getRecentlySeenProducts()
          .map { recentSeen ->
            val recentlySeen = recentSeen.payload
            // Needs at least four products, so a null, empty or three-item list emits an empty
            // Response with false.
            if (!recentlySeen.isNullOrEmpty() && recentlySeen.size >= 4) {
              Response(FeedItem.RecentlySeenProducts(recentlySeen), true)
            } else {
              Response(null, false)
            }
          }

  private fun welcomeMessageStream(): Flowable<Response<FeedItem.Message?, Boolean>> {
    // Shared across emissions: once built, the message stays until replaced
    var welcomeMessage: FeedItem.Message? = null
    return selfRepository.name()
        .map { result ->
          if (result is Result.Success) {
            // Null unless this is the first visit; when it is null the previous message, if any,
            // stays in place.
            result.value.takeIf { welcomeMessageUseCases.isFirstVisit }
                ?.let {
                  welcomeMessage = if (it.isNotBlank()) {
                    FeedItem.Message(
                        resources.getString(R.string.welcome_message_title, it.substringBefore(" ")),
                        resources.getString(R.string.welcome_message_description))
                  } else {
                    FeedItem.Message(
                        resources.getString(R.string.welcome_message_title_general),
                        resources.getString(R.string.welcome_message_description))
                  }
                }
          } else {
            if (result is Result.Failure) {
              // Failures are logged, not passed on, and the last built message is still emitted.
              exceptionLogger.logException(result.value)
            }
          }
          Response(welcomeMessage, welcomeMessage != null)
        }
  }

  open fun openUrl(url: String) {
    userlineUseCase.saveUserlineUrl(url)
  }

  open fun userlines(): Flowable<Result<UserlineException, Page<List<FeedItem>>>> {
    return Flowable.combineLatest(
        userlineStream(),
        recentSeenProductStream(),
        welcomeMessageStream()
    ) { userlines, recentSeenProducts, welcomeMessage ->
      if (userlines is Result.Success) {
        val feed = userlines.value

        ArrayList<FeedItem>().apply {
          // The welcome message goes first, and only on the FOR_YOU feed.
          welcomeMessage.payload?.takeIf { feedType == FeedType.FOR_YOU }?.let { add(it) }
          addAll(feed.data)

          // Recently seen products go at index 12 only when the list is longer than that
          recentSeenProducts.payload
              ?.takeIf { this.size > 12 }
              ?.let { recentSeenProductItem ->
                add(12, recentSeenProductItem)
              }
          val next = feed.next
          // A null next on FOLLOWING means there are no more pages, so an End row carrying
          // endOfFeedListener closes the list.
          if(next == null && feedType == FeedType.FOLLOWING) {
            add(FeedItem.End(endOfFeedListener))
          }
        }
            .toList()
            .let {
              Result.Success(Page(it, next = feed.next, previous = feed.previous))
            }
      } else {
        // When the posts fail, the values of the other two streams are dropped and only the post
        // error is emitted.
        Result.Failure((userlines as Result.Failure).value)
      }
    }
  }

  open fun refresh() {
    userlineUseCase.refreshFeed()
  }
}
