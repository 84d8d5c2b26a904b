/*
 * Screen operations for linked accounts, implemented by LinkedAccountsLayout.
 */
package app.linkedaccounts

interface LinkedAccountsView {
    fun updateFacebookLink(linked: Boolean, username: String)

    fun showError()

    fun hideProgress()

    fun showProgress()
}
