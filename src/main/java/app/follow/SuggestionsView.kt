/*
 * Callbacks FollowSuggestionsPresenter invokes: users, errors and readiness.
 */
package app.follow

import app.base2.BaseView

interface SuggestionsView : BaseView {
    override fun showError()
    fun showUsers(users: List<UserToFollow>)
    fun onReady()
}
