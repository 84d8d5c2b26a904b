/*
 * Contract the presenter drives and the fragment implements: each call reveals the form, marks
 * fields, opens an error or result dialog, or toggles the progress indicator.
 */
package app.changepassword

interface ChangePasswordView {

    fun showContent(usablePassword: Boolean)

    fun showCommonError()

    fun showTooSimilarError()

    fun showWrongPasswordError()

    fun showOnlyNumbersError()

    fun showMismatchError()

    fun showTooShortError()

    fun showTooLongError()

    fun showFieldErrors(currentPasswordMissing: Boolean, newPasswordMissing: Boolean, confirmPasswordMissing: Boolean)

    fun showNoEmailDialog()

    fun showRecoverPasswordSent()

    fun showPasswordChangeResult(success: Boolean)

    fun showGenericError()

    fun showProgress()

    fun hideProgress()
}
