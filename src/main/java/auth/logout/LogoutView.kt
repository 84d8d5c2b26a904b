/*
 * View callbacks that LogoutPresenter drives during logout, ending with navigateToWelcome.
 */
package auth.logout

interface LogoutView {

    fun clearUserData()

    fun showLoading()

    fun navigateToWelcome()

    fun showRevocationResult(name: String, manualRevocation: Boolean)

}
