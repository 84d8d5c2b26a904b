/*
 * Callbacks a presenter uses to show users or a retry action, plus a stream of scroll positions.
 */
package app.people.adapter

import app.profiles.User
import io.reactivex.Observable

interface UserListView {

    fun showRetry(retryFunction: () -> Unit)
    fun showUsers(userList: List<User>, showLoadingMore: Boolean, username: String)
    fun getUserListRecyclerObservable(): Observable<Int>
}
