/*
 * Lists the places an event can come from, and gives each one the string that loggers write as
 * their source value.
 */
package app.analytics2

enum class EventSource {
  DiscoverPosts,
  DiscoverUsers,
  Filters,
  UserSearch,
  Combine,
  Closet,
  Profile,
  NotificationCenter,
  Likers,
  Followers,
  Following,
  PushNotification,
  FacebookFriends,
  Comments,
  Tag,
  Catalogue,
  Sku,
  WishList,
  Hashtag,
  Search,
  Share,
  Rewards,
  FeedFollowing,
  ForYou,
  Editorial;

  /**
   * The when has no else branch, so a new constant will not compile until it gets a string here.
   * The strings do not mirror the constant names: for example, Sku gives "inapp_shopping",
   * FeedFollowing gives "following" and Likers gives "likes_list".
   */
  val sourceName: String
    get() = when (this) {
      DiscoverPosts -> "discover"
      DiscoverUsers -> "discover_user"
      Filters -> "filters"
      UserSearch -> "user_search_list"
      Combine -> "combine"
      Closet -> "closet"
      Profile -> "profile"
      NotificationCenter -> "notification_center"
      Likers -> "likes_list"
      Followers -> "followers_list"
      Following -> "following_list"
      FacebookFriends -> "facebook_friends_list"
      PushNotification -> "push_notification"
      Comments -> "comments_list"
      Tag -> "tag"
      Catalogue -> "catalogue"
      Sku -> "inapp_shopping"
      WishList -> "wishlist"
      Hashtag -> "hashtag"
      Search -> "search"
      Share -> "share"
      Rewards -> "rewards"
      FeedFollowing -> "following"
      ForYou -> "for_you"
      Editorial -> "editorial"
    }
}
