/*
 * Hands a comments page url to the CommentRepository's commentsUrl call.
 */
package app.feed2

import userline.data.CommentRepository

open class CommentsUrlRefresher(private val repository: CommentRepository) {

    open fun refreshByUrl(url: String) {
        repository.commentsUrl(url)
    }

}
