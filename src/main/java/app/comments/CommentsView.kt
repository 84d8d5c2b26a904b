/*
 * Operations CommentsScreen implements: caption, comment list, retry and send-result display,
 * profile navigation, owner ids, and a stream of last-visible list positions.
 */
package app.comments

import io.reactivex.Flowable
import userline.data.Comment

interface CommentsView {
    fun setCaption(caption: String)
    fun showComments(commentList: List<Comment>, hasMore: Boolean)
    fun showRetry()
    fun setSuccessfulMessage(success: Boolean)
    fun openUserComments(userName: String)
    fun setOwnerIds(postOwnerId: String, selfId: String)
    fun getCommentsRecyclerObservable(): Flowable<Int>
}
