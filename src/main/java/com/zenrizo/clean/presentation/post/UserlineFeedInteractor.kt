/*
 * Open pass-through over UserlineRepository: it picks the following or for-you feed stream by
 * FeedType, forwards a userline URL to the repository and triggers a forced feed refresh.
 */
package com.zenrizo.clean.presentation.post

import app.feed.home.FeedType
import app.model.Page
import com.zenrizo.clean.domain.post.UserlineException
import io.reactivex.Flowable
import result.Result
import userline.data.Post
import userline.data.UserlineRepository

open class UserlineFeedInteractor(private val repository: UserlineRepository) {

  open fun getFeed(feedType: FeedType): Flowable<Result<UserlineException, Page<List<Post>>>> =
    when (feedType) {
      FeedType.FOLLOWING -> repository.feedFollowing()
      FeedType.FOR_YOU -> repository.feedForYou()
    }

  open fun saveUserlineUrl(url: String) {
    repository.userlineUrl(url)
  }

  open fun refreshFeed() = repository.feedForceRefresh()
}
