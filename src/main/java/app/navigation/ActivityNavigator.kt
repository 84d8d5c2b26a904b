/*
 * Sends navigation requests raised inside MainActivity to screens hosted by that activity. Each
 * override wraps its arguments in a screen key and passes it to the ActivityFlow, which is looked
 * up from the activity on every call rather than cached. Navigator methods not overridden here
 * keep the behaviour of the parent AppNavigator. Only showProfile and showCombine also report to
 * the NavigationTracker. ActivityNavigatorFactory holds the shared tracker and version name and
 * builds one navigator for each MainActivity it is given.
 */
package app.navigation

import app.analytics2.EventSource
import app.analytics2.NavigationTracker
import app.combine.CombineGridLayout.CombineKey
import app.comments.PostReactionView.Key
import app.people.adapter.UserListToolbarView.UserListKey
import app.people.adapter.UserListToolbarView.UserListType
import app.profile.closet.ClosetScreen
import com.zenrizo.clean.presentation.MainActivity
import com.zenrizo.clean.presentation.post.UserlinesView2
import com.zenrizo.clean.presentation.post.UserlinesView2.ClosetKey
import com.zenrizo.clean.presentation.post.UserlinesView2.DiscoverKey
import com.zenrizo.clean.presentation.post.UserlinesView2.FilterPostsKey
import com.zenrizo.clean.presentation.post.UserlinesView2.HashtagKey
import com.zenrizo.clean.presentation.post.UserlinesView2.PostKey
import com.zenrizo.clean.presentation.post.UserlinesView2.WhatIShareKey
import com.zenrizo.clean.presentation.profile.user.profile.ProfileKey
import flowhistory.ActivityFlow
import userline.data.Post
import app.filter.model.FilterRequest

/**
 * The tracker goes to the parent and is also kept here for the two tracking overrides. versionName
 * is only forwarded to the parent.
 */
class ActivityNavigator (
  private val activity: MainActivity,
  private val eventManager: NavigationTracker,
  versionName: String
) : AppNavigator(activity, eventManager, versionName) {

  override fun showUserPost(
    userId: String,
    postId: String
  ) = ActivityFlow.of(activity).navigate(WhatIShareKey(userId, postId))

  /**
   * Followers, following and suggested lists use the same UserListKey and differ only in the
   * UserListType. Here it is FOLLOWERS, while showFollowing uses FOLLOWING_OTHER.
   */
  override fun showFollowers(username: String) =
    ActivityFlow.of(activity).navigate(UserListKey(username, UserListType.FOLLOWERS))

  override fun showFollowing(username: String) =
    ActivityFlow.of(activity).navigate(UserListKey(username, UserListType.FOLLOWING_OTHER))

  override fun showHashtagPosts(
    postId: String,
    hashtags: List<String>,
    title: String
  ) {
    ActivityFlow.of(activity).navigate(HashtagKey(postId, hashtags, title))
  }

  override fun showClosetPosts(
    closetId: String,
    closetName: String,
    postId: String
  ) {
    ActivityFlow.of(activity).navigate(ClosetKey(closetId, closetName, postId))
  }

  /**
   * Navigation happens every time. source and firstView only decide whether a view is tracked.
   * firstView defaults to true in Navigator, so showProfile(name, source) records a view, while
   * passing false records nothing.
   */
  override fun showProfile(
    username: String,
    source: EventSource,
    firstView: Boolean
  ) {
    ActivityFlow.of(activity).navigate(ProfileKey(username))
    if (firstView) eventManager.trackUserProfileViewed(source, username, null)
  }

  /**
   * Uses FOLLOWING_SELF, so the list for the user's own account is kept apart from showFollowing's
   * FOLLOWING_OTHER.
   */
  override fun showOwnFollowing(username: String) {
    ActivityFlow.of(activity).navigate(UserListKey(username, UserListType.FOLLOWING_SELF))
  }

  override fun showCombine(productId: String) {
    ActivityFlow.of(activity).navigate(CombineKey(productId))
    // Every showCombine call records a combine-button click, whatever triggered it.
    eventManager.trackCombineButtonClicked()
  }

  override fun tagProduct(
    productId: String,
    postId: String
  ) {
    // This is UserlinesView2.CombineKey, not the imported CombineKey used in showCombine. It also
    // carries the post being tagged.
    ActivityFlow.of(activity).navigate(UserlinesView2.CombineKey(productId, postId))
  }

  override fun showMain() {}

  /**
   * closetName may be null and is put into the key unchanged. The key also carries
   * updateClosetName.
   */
  override fun showCloset(
    closetId: String,
    closetName: String?,
    updateClosetName: Boolean
  ) {
    ActivityFlow.of(activity).navigate(ClosetScreen.ClosetKey(closetId, closetName, updateClosetName))
  }

  override fun showFilter(
    filterRequest: FilterRequest,
    postId: String
  ) = ActivityFlow.of(activity).navigate(FilterPostsKey(filterRequest, postId))

  override fun showPost(postId: String) {
    ActivityFlow.of(activity).navigate(PostKey(postId))
  }

  /**
   * The comments screen is reached through DiscoverKey, built from the post id alone.
   */
  override fun showComments(postId: String) {
    ActivityFlow.of(activity).navigate(DiscoverKey(postId))
  }

  class ActivityNavigatorFactory(
    private val eventManager: NavigationTracker,
    private val versionName: String
  ) {
    /**
     * The MainActivity type lets create accept only the activity that ActivityNavigator needs for
     * its ActivityFlow lookups.
     */
    fun create(activity: MainActivity): ActivityNavigator =
      ActivityNavigator(activity, eventManager, versionName)
  }

  /**
   * post is nullable, so postId is passed separately and the key always has an id.
   */
  override fun showPostReactions(
    post: Post?,
    replaceImageProgress: Boolean,
    postId: String
  ) {
    // The third key argument keeps its default value
    ActivityFlow.of(activity).navigate(Key(post, replaceImageProgress, postId = postId))
  }

  /**
   * Uses UserListType.SUGGESTED, again with the username as the list subject.
   */
  override fun showSuggested(username: String) {
    ActivityFlow.of(activity).navigate(UserListKey(username, UserListType.SUGGESTED))
  }

}
