/*
 * Lists the two feed kinds, FOLLOWING and FOR_YOU.
 */
package app.feed.home

enum class FeedType {
    FOLLOWING, FOR_YOU
}
