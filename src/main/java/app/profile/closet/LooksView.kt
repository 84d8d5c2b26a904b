/*
 * Display contract for a looks list: retry, empty state, looks with a loader flag, and scroll
 * positions.
 */
package app.profile.closet

import io.reactivex.Flowable
import userline.data.Post

interface LooksView {

    fun showRetry()

    fun showEmptyState(isEmpty: Boolean)

    fun showLooks(looks: List<Post>, loaderVisible: Boolean)

    fun getLooksRecyclerObservable(): Flowable<Int>
}
