package posts

/**
 * Where a timed view event was seen; stored in the event table by name (EventTypeMapper).
 */
enum class PostSourceType { CATALOGUE, FEED, DISCOVER, CATEGORY, BRAND, FEED_FOLLOWING, FEED_FORYOU }
