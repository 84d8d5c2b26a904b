/*
 * Contract the closet screen gives its presenter: content, retry and not-found states, title error
 * feedback, and scroll positions.
 */
package app.profile.closet

import io.reactivex.Flowable
import userline.data.Post

interface ClosetView {

    fun showContent(title: String, isPrivate: Boolean, showEditor: Boolean, posts: List<Post>, loaderVisible: Boolean)

    fun showRetry()

    fun showTitleError(hasError: Boolean)

    fun getPostsRecyclerObservable(): Flowable<Int>

    fun showNotFound()

}
