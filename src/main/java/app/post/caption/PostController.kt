/*
 * Turns caption taps into navigation and analytics calls. setPost must run before openComments,
 * because post is lateinit and only openComments reads it. openHashtag and openProfile use only
 * the text they are given. openComments logs the post's like, comment and product counts before
 * showing its reactions.
 */
package app.post.caption

import app.analytics2.EventSource
import app.analytics2.NavigationTracker
import app.navigation.MainNavigation
import app.navigation.Navigator
import userline.data.Post

class PostController(
  private val navigator: Navigator,
  private val monolithOutNavigator: MainNavigation,
  private val eventSource: EventSource,
  private val navigationEventManager: NavigationTracker
) {

  private lateinit var post: Post

  fun openHashtag(hashtag: String) {
    monolithOutNavigator.openHashtagFeed(hashtag)
    // Tracking runs after navigating, so if navigation throws, nothing is logged.
    navigationEventManager.trackHashtagOpened(hashtag)
  }

  fun setPost(post: Post) {
    this.post = post
  }

  fun openComments(source: NavigationTracker.PostStatsSource) {
    navigationEventManager.trackPostStatsOpenedWithCounts(
        postId = post.id,
        source = source,
        likeCount = post.likeCount,
        commentCount = post.commentCount,
        purchasableCount = post.productCount
    )
    navigator.showPostReactions(post, false, post.id)
  }

  fun openProfile(username: String) {
    navigator.showProfile(username, eventSource)
  }

}
