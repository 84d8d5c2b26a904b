/*
 * Lists the feed row kinds, and UserlineAdapter uses each ordinal as the RecyclerView view type.
 */
package feed.adapter

enum class FeedItemType {
  POST,
  PROGRESS,
  RECENTLY_SEEN,
  MESSAGE,
  AD,
  END
}
