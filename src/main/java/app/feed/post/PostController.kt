/*
 * Remembers the last bound post and viewer id, and logs a post-view analytics event on each bind,
 * tagged with the event source given at construction.
 */
package app.feed.post

import app.analytics2.EventSource
import app.analytics2.PostEventTracker
import userline.data.Post

open class PostController(
    private val postEventManager: PostEventTracker,
    private val eventSource: EventSource
) {

    private var post: Post? = null
    private var userId: String? = null

    open fun bindPost(post: Post, myUserId: String) {
        this.post = post
        this.userId = myUserId
        postEventManager.logPostViewed(post.id, eventSource)
    }
}
