package com.zenrizo.clean.presentation.discover.buttoner

import app.profiles.UserAndPosts
import io.reactivex.Observable

/**
 * The discover buttoners screen: a paged list of users with their posts, and a search box that
 * switches the screen between discovering and searching.
 */
interface DiscoverButtonersView {
    /**
     * hasMore tells whether a next page exists.
     */
    fun showUsers(users: List<UserAndPosts>, hasMore: Boolean)

    fun showEmpty()

    fun showError()

    /**
     * The last visible position of the users list, on every scroll.
     */
    fun getUsersRecyclerObservable(): Observable<Int>

    fun getSearchUsersInputObservable(): Observable<String>

    fun setFeatureEnabled(enabled: Boolean)

    fun showDiscover()

    fun showSearch()
}
