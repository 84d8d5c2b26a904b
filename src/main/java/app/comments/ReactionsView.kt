/*
 * Operations for a reactions view: loading, hidden and error states, binding a post and comment
 * count, plus retry events.
 */
package app.comments

import io.reactivex.Observable
import userline.data.Post

interface ReactionsView {
    fun showLoading()
    fun hideContent()
    fun showError()
    fun bindPost(post: Post, withSaves: Boolean)
    fun setCommentCount(commentCount: Long)
    fun getRetryObservable(): Observable<Unit>
}
