/*
 * Defines one-off events for the screen, with a published post as its only case.
 */
package app.feed3

import userline.data.Post

sealed class FeedNews {
    data class PublishedPost(val post: Post) : FeedNews()
}
