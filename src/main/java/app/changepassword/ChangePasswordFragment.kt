/*
 * Screen for changing the account password, acting as the passive view for
 * ChangePasswordPresenter. The fragment injects itself through its Component in onCreate, starts
 * the presenter's state loading on every resume and stops it on every pause. The toolbar's save
 * item gathers the three InputBox texts and hands them to the presenter, which calls back into the
 * show* methods to mark fields, open dialogs or toggle progress. The inputLayouts list addresses
 * the boxes as 0 current, 1 new and 2 confirmation, and most error methods mark 1 and 2 together.
 */
package app.changepassword

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ProgressBar
import android.widget.ScrollView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.Group
import app.base2.BaseFragment
import app.navigation.AppNavigator
import com.zenrizo.R
import app.resources.LayoutIds
import app.resources.StringIds
import bindings.bindView
import bindings.bindViews
import com.zenrizo.clean.presentation.base.control.InputBox
import javax.inject.Inject

class ChangePasswordFragment : BaseFragment(), ChangePasswordView, Toolbar.OnMenuItemClickListener {

    @Inject
    lateinit var presenter: ChangePasswordPresenter

    @Inject
    lateinit var navigator: AppNavigator

    private val container: ScrollView by bindView(R.id.container)
    private val containerTop: Group by bindView(R.id.containerTop)
    private val currentPassword: InputBox by bindView(R.id.currentPassword)
    private val newPassword: InputBox by bindView(R.id.newPassword)
    private val confirmPassword: InputBox by bindView(R.id.confirmPassword)
    private val recoverPasswordButton: Button by bindView(R.id.recoverPasswordButton)
    private val toolbar: Toolbar by bindView(R.id.toolbar)
    private val progressBar: ProgressBar by bindView(R.id.progressBar)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Builds the component with this fragment as the ChangePasswordView, so presenter and
        // navigator are set before any later lifecycle method reads them.
        appComponent().changePasswordComponentBuilder().withView(this).build().inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(LayoutIds.fragmentChangePassword, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Menu taps go to onMenuItemClick, which handles only R.id.save.
        toolbar.setOnMenuItemClickListener(this)
        toolbar.inflateMenu(R.menu.back)
        toolbar.setNavigationOnClickListener { navigator.goBack() }
        toolbar.setTitle(StringIds.changePasswordTitle)
        recoverPasswordButton.setOnClickListener { presenter.recoverPassword() }
    }

    /**
     * load runs on every resume and stop on every pause, so the state subscription lives only
     * while the screen is in the foreground and is rebuilt when the user returns.
     */
    override fun onResume() {
        super.onResume()
        presenter.load()
    }

    override fun onPause() {
        super.onPause()
        presenter.stop()
    }

    /**
     * Returns true after submitting for the save item; any other id throws, so a new menu entry
     * needs its own branch here.
     */
    override fun onMenuItemClick(item: MenuItem) = when (item.itemId) {
        R.id.save -> true.also { submitPasswordChange() }
        else -> throw RuntimeException("Unknown menu item ${item.title}")
    }

    /**
     * containerTop is only ever made visible here; a false flag leaves it as the layout defines
     * it.
     */
    override fun showContent(usablePassword: Boolean) {
        container.visibility = View.VISIBLE
        if (usablePassword)
            containerTop.visibility = View.VISIBLE
    }

    /**
     * Index 1 is the new password box and 2 the confirmation, matching the id order in
     * inputLayouts.
     */
    override fun showCommonError() {
        inputLayouts[1].setErrorBackground()
        inputLayouts[1].setPopupError(getString(StringIds.commonError))
        inputLayouts[2].setErrorBackground()
        inputLayouts[2].setPopupError(getString(StringIds.commonError))
    }

    override fun showTooSimilarError() {
        inputLayouts[1].setErrorBackground()
        inputLayouts[1].setPopupError(getString(StringIds.tooSimilarError))
        inputLayouts[2].setErrorBackground()
        inputLayouts[2].setPopupError(getString(StringIds.tooSimilarError))
    }

    override fun showOnlyNumbersError() {
        inputLayouts[1].setErrorBackground()
        inputLayouts[1].setPopupError(getString(StringIds.onlyNumbersError))
        inputLayouts[2].setErrorBackground()
        inputLayouts[2].setPopupError(getString(StringIds.onlyNumbersError))
    }

    // A missing current password is reported as wrong, missing new ones as too short
    override fun showFieldErrors(
        currentPasswordMissing: Boolean,
        newPasswordMissing: Boolean,
        confirmPasswordMissing: Boolean
    ) {
        // Each flag is checked on its own, so several boxes can be marked at once; for example, an
        // empty form submitted while the user has a usable password marks all three.
        if (currentPasswordMissing) {
            inputLayouts[0].setErrorBackground()
            inputLayouts[0].setPopupError(getString(StringIds.wrongPasswordError))
        }
        if (newPasswordMissing) {
            inputLayouts[1].setErrorBackground()
            inputLayouts[1].setPopupError(getString(StringIds.tooShortError))
        }
        if (confirmPasswordMissing) {
            inputLayouts[2].setErrorBackground()
            inputLayouts[2].setPopupError(getString(StringIds.tooShortError))
        }
    }

    /**
     * Marks only box 0 and leaves the new-password boxes unflagged.
     */
    override fun showWrongPasswordError() {
        inputLayouts[0].setErrorBackground()
        inputLayouts[0].setPopupError(getString(StringIds.wrongPasswordError))
    }

    override fun showTooShortError() {
        inputLayouts[1].setErrorBackground()
        inputLayouts[1].setPopupError(getString(StringIds.tooShortError))
        inputLayouts[2].setErrorBackground()
        inputLayouts[2].setPopupError(getString(StringIds.tooShortError))
    }

    override fun showMismatchError() {
        inputLayouts[1].setErrorBackground()
        inputLayouts[1].setPopupError(getString(StringIds.dontMatchError))
        inputLayouts[2].setErrorBackground()
        inputLayouts[2].setPopupError(getString(StringIds.dontMatchError))
    }

    override fun showTooLongError() {
        inputLayouts[1].setErrorBackground()
        inputLayouts[1].setPopupError(getString(StringIds.tooLongError))
        inputLayouts[2].setErrorBackground()
        inputLayouts[2].setPopupError(getString(StringIds.tooLongError))
    }

    /**
     * Shown when the presenter finds no email; choosing to edit the profile closes the dialog
     * before navigating, and either callback dismisses it.
     */
    override fun showNoEmailDialog() {
        val editProfileDialog = EditProfileDialog.newInstance()
        editProfileDialog.setListener(object : EditProfileDialog.Listener {
            override fun onEditProfile() {
                editProfileDialog.dismiss()
                navigator.showEditProfile()
            }

            override fun onDismiss() {
                editProfileDialog.dismiss()
            }
        })
        editProfileDialog.show(parentFragmentManager, "new_message")
    }

    /**
     * OK both dismisses and leaves the screen; because the dialog is cancelable, closing it any
     * other way keeps the user here.
     */
    override fun showRecoverPasswordSent() {
        AlertDialog.Builder(requireContext())
            .setCancelable(true)
            .setTitle(StringIds.recoverPasswordSentTitle)
            .setMessage(StringIds.recoverPasswordSentMessage)
            .setPositiveButton(StringIds.ok) { dialogInterface, _ ->
                dialogInterface.dismiss()
                navigator.goBack()
            }
            .show()
    }

    /**
     * Success and failure share one dialog and both navigate back on OK; only the message text
     * differs.
     */
    override fun showPasswordChangeResult(success: Boolean) {
        AlertDialog.Builder(requireContext())
            .setCancelable(true)
            .setMessage(
                getString(
                    if (success) StringIds.passwordChangedMessage
                    else StringIds.passwordChangeFailedMessage
                )
            )
            .setPositiveButton(StringIds.ok) { dialogInterface, _ ->
                dialogInterface.dismiss()
                navigator.goBack()
            }
            .show()
    }

    override fun showGenericError() {
        showErrorDialog(
            getString(StringIds.error),
            getString(StringIds.genericError)
        )
    }

    override fun showProgress() {
        progressBar.visibility = View.VISIBLE
    }

    override fun hideProgress() {
        progressBar.visibility = View.GONE
    }

    /**
     * A null button listener means OK just closes the dialog, with no navigation.
     */
    private fun showErrorDialog(title: String, msg: String) {
        AlertDialog.Builder(requireContext())
            .setCancelable(true)
            .setMessage(msg)
            .setTitle(title)
            .setPositiveButton(StringIds.ok, null)
            .show()
    }

    /**
     * Backgrounds are reset first so marks from the previous attempt disappear before the
     * presenter reports new errors. Empty texts become null, which the presenter's validation
     * treats as a missing field.
     */
    private fun submitPasswordChange() {
        inputLayouts[0].resetBackground()
        inputLayouts[1].resetBackground()
        inputLayouts[2].resetBackground()
        presenter.changePassword(
            currentPassword.text.takeUnless { it == "" },
            newPassword.text.takeUnless { it == "" },
            confirmPassword.text.takeUnless { it == "" }
        )
    }

    /**
     * The error methods address boxes by index, so reordering these ids changes which box each
     * error marks.
     */
    private val inputLayouts: List<InputBox> by bindViews(
        R.id.currentPassword,
        R.id.newPassword,
        R.id.confirmPassword
    )

    companion object {
        fun create() = ChangePasswordFragment()
    }

    interface Component {
        fun inject(changePasswordFragment: ChangePasswordFragment)

        interface Builder {
            fun withView(view: ChangePasswordView): Builder
            fun build(): Component
        }
    }
}
