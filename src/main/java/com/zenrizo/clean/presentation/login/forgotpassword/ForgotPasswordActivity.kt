/*
 * Runs the password recovery screen: it inflates the layout, builds its injection component with
 * itself as the view, and hands its lifecycle to the injected presenter. User input leaves through
 * one merged events stream of back clicks, dialog accepts, username edits and recover clicks, and
 * the presenter subscribes to that stream. Results come back through render for each state and
 * through the error and success callbacks. Field-level failures show as a popup and an error
 * background on the input box, while the default failure goes to the top banner.
 */
package com.zenrizo.clean.presentation.login.forgotpassword

import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import views.MessageBanner
import app.base2.BaseComponentActivity
import bindings.bindView
import com.jakewharton.rxrelay2.PublishRelay
import com.jakewharton.rxrelay2.Relay
import com.zenrizo.clean.domain.auth.RecoverPasswordException
import com.zenrizo.clean.presentation.base.control.ButtonLoader
import com.zenrizo.clean.presentation.base.control.InputBox
import javax.inject.Inject
import app.core.KeyboardController
import io.reactivex.Observable
import io.reactivex.ObservableSource
import login.forgotpassword.ForgotPasswordState
import com.zenrizo.R
import app.util.exhaustive
import view.clicks.clicks

class ForgotPasswordActivity : BaseComponentActivity(), ForgotPasswordView {

  /**
   * The builder takes the layout root and the view, so the built component can inject the
   * presenter and helpers declared below.
   */
  interface ForgotPasswordComponent {

    interface ForgotPasswordComponentBuilder {

      fun setParentView(parentView: ViewGroup): ForgotPasswordComponentBuilder
      fun setView(view: ForgotPasswordView): ForgotPasswordComponentBuilder
      fun build(): ForgotPasswordComponent
    }

    fun inject(activity: ForgotPasswordActivity)
  }

  companion object Launcher {

    fun createIntent(context: Context): Intent {
      return Intent(context, ForgotPasswordActivity::class.java)
    }
  }

  private val toolbar: Toolbar by bindView(R.id.toolbar)
  private val parentView: ConstraintLayout by bindView(R.id.parent_view)
  private val emailInputField: InputBox by bindView(R.id.email_input_field)
  private val recoverPasswordButton: ButtonLoader by bindView(R.id.recover_password_button)

  @Inject
  lateinit var presenter: ForgotPasswordPresenter

  @Inject
  lateinit var topSnackViewManager: MessageBanner

  @Inject
  lateinit var softKeyboardHelper: KeyboardController

  /**
   * Carries the events that no view observable supplies; a PublishRelay keeps nothing, so an event
   * accepted before the presenter subscribes is dropped.
   */
  private val eventsRelay: Relay<ForgotPasswordView.Event> = PublishRelay.create()

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(R.layout.activity_forgot_password)

    // This must follow setContentView because parentView is bound lazily from the inflated layout,
    // and injection must finish before presenter is read below.
    appComponent().forgotPasswordComponentBuilder()
      .setParentView(parentView)
      .setView(this)
      .build()
      .inject(this)

    toolbar.setNavigationOnClickListener { eventsRelay.accept(ForgotPasswordView.Event.BackClicked) }
    // Registering the presenter gives it the lifecycle callbacks, so it subscribes in its onCreate
    // and disposes in its onDestroy.
    lifecycle.addObserver(presenter)
  }

  /**
   * The Instagram, Facebook and unknown-username failures are shown on the email field; only
   * Default uses the general banner.
   */
  override fun onRecoverPasswordError(error: RecoverPasswordException) {
    when (error) {
      is RecoverPasswordException.Default -> topSnackViewManager.showError(
        resources.getString(R.string.error_message_general), null
      )
      is RecoverPasswordException.UserRegisteredWithInstagram ->
        showEmailError(resources.getString(R.string.password_popup_instagram))
      is RecoverPasswordException.UsernameNotRegistered ->
        showEmailError(resources.getString(R.string.password_popup_username_fail))
      is RecoverPasswordException.UserRegisteredWithFacebook ->
        showEmailError(resources.getString(R.string.password_popup_facebook))
    }.exhaustive
  }

  /**
   * message is a string resource id. Accepting sends SuccessAcceptClicked, which the presenter
   * turns into finishing the screen. The button colour and bold type are set after show() because
   * the dialog's buttons exist only once it is shown.
   */
  override fun onPasswordRecoveredSuccess(message: Int) {
    AlertDialog.Builder(this).setMessage(message)
      .setPositiveButton(R.string.accept) { dialog, _ ->
        eventsRelay.accept(ForgotPasswordView.Event.SuccessAcceptClicked)
        dialog.dismiss()
      }.show()
      .also { dialog ->
        dialog.getButton(AlertDialog.BUTTON_POSITIVE)
          .setTextColor(ContextCompat.getColor(this, R.color.dialog_positive_button))
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTypeface(Typeface.DEFAULT_BOLD)
      }
  }

  private fun showEmailError(message: String) {
    emailInputField.apply {
      setPopupError(message)
      setErrorBackground()
    }
  }

  /**
   * Each read builds a new merged stream. A recover click hides the keyboard and reads the field
   * text at the moment of the click.
   */
  override val events: ObservableSource<ForgotPasswordView.Event>
    get() = Observable.merge(
      listOf(
        eventsRelay,
        emailInputField
          .editTextObservable
          .map { username -> ForgotPasswordView.Event.UsernameTextChanged(username) },
        recoverPasswordButton.clicks().map {
          softKeyboardHelper.hideKeyboard()
          ForgotPasswordView.Event.RecoverPasswordClicked(emailInputField.text)
        }
      )
    )

  override fun render(state: ForgotPasswordState) {
    if (state.isLoading) {
      recoverPasswordButton.showLoading()
    } else {
      recoverPasswordButton.hideLoading()
    }
    // When the flag is false, any popup and error background are cleared, including those set
    // earlier by showEmailError.
    if (state.isRestrictedSymbolTyped) {
      emailInputField.setPopupError(resources.getString(R.string.username_format_error))
      emailInputField.setErrorBackground()
    } else {
      emailInputField.apply {
        dismissErrorPopup()
        resetBackground()
      }
    }
    // The enabled flag comes straight from state, apart from the loading spinner set above.
    recoverPasswordButton.setEnabled(state.isRecoverButtonEnabled)
  }
}
