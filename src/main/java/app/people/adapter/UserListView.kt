package app.people.adapter

import app.profiles.User
import nm.p_2

interface UserListView {

    fun showRetry(retryFunction: () -> Unit)
    /**
     * showLoadingMore and username are handed to the adapter with the list.
     */
    fun showUsers(userList: List<User>, showLoadingMore: Boolean, username: String)
    fun getUserListRecyclerObservable(): p_2<Int>
}
