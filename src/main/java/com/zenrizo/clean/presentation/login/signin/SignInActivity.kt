/*
 * Drives the sign-in screen: it turns user input into SignInEffect values for the injected
 * presenter, and it draws what the presenter sends back through render, showError and
 * showValidationError. Text changes and clicks are merged into one stream exposed as events.
 * eventRelay carries the effects that come from listeners and callbacks rather than from view
 * observables. In onCreate the layout is set before the component is built from parentView and
 * injected, and only then is the presenter added as a lifecycle observer; it is removed again in
 * onDestroy.
 */
package com.zenrizo.clean.presentation.login.signin

import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.ContentLoadingProgressBar
import app.R
import app.base2.BaseComponentActivity
import bindings.bindView
import com.jakewharton.rxrelay2.PublishRelay
import com.jakewharton.rxrelay2.Relay
import com.zenrizo.clean.domain.auth.SignInException
import com.zenrizo.clean.presentation.base.control.ButtonLoader
import com.zenrizo.clean.presentation.base.control.InputBox
import com.zenrizo.clean.presentation.login.signin.SignInView.SignInEffect
import com.zenrizo.clean.presentation.login.signin.SignInView.SignInValidationError
import com.facebook.FacebookException
import com.facebook.login.LoginResult
import app.extensions.clickable
import app.extensions.foregroundColor
import app.extensions.replaceSpan
import app.extensions.textAppearance
import app.extensions.withStyle
import javax.inject.Inject
import app.widget.ClickableLinkSpan
import io.reactivex.Observable
import io.reactivex.ObservableSource
import com.facebook.FacebookCallback
import views.MessageBanner
import facebooklogin.FacebookLoginHelper
import ui.SignInUiState
import com.jakewharton.rxbinding3.view.clicks

class SignInActivity : BaseComponentActivity(), SignInView, Toolbar.OnMenuItemClickListener {
  @Inject
  lateinit var presenter: SignInPresenter

  @Inject
  lateinit var topSnackViewManager: MessageBanner

  @Inject
  lateinit var facebookHelper: FacebookLoginHelper

  private val toolbar by bindView<Toolbar>(R.id.signInToolbar)
  private val emailEditText by bindView<InputBox>(R.id.signInEmailEditText)
  private val passwordEditText by bindView<InputBox>(R.id.signInPasswordEditText)
  private val signinButton by bindView<ButtonLoader>(R.id.signInButtonLogin)
  private val facebookButton by bindView<ConstraintLayout>(R.id.socialButtonFacebook)
  private val instagramButton by bindView<ConstraintLayout>(R.id.socialButtonInstagram)
  private val legalTextView by bindView<TextView>(R.id.signInLegalTextView)
  private val forgotPasswordView by bindView<TextView>(R.id.signInForgotPasswordView)
  private val parentView by bindView<ConstraintLayout>(R.id.signInParentView)
  private val progressBar by bindView<ContentLoadingProgressBar>(R.id.loadingProgressBar)

  /**
   * Publishes effects from the toolbar, menu, Facebook and legal-link callbacks. A PublishRelay
   * keeps no history, so any effect accepted before events is subscribed is dropped.
   */
  private val eventRelay: Relay<SignInEffect> = PublishRelay.create()

  interface Component {
    fun inject(signInActivity: SignInActivity)

    interface Builder {
      fun view(view: SignInView): Builder
      fun parentView(view: ViewGroup): Builder
      fun build(): Component
    }
  }

  override fun showValidationError(error: SignInValidationError) {
    when (error) {
      SignInValidationError.EMAIL_USERNAME_NOT_VALID -> {
        emailEditText.setPopupError(resources.getString(R.string.email_username_format_error))
        emailEditText.setErrorBackground()
      }
    }
  }

  /**
   * A new merged Observable is built on each read, so each subscriber gets its own take(1)
   * streams. EmailTypingStarted and PasswordTypingStarted therefore fire once per subscription, on
   * the first non-empty text. The sign-in click reads both fields' text at click time rather than
   * the last emitted values.
   */
  override val events: ObservableSource<SignInEffect>
    get() = Observable.merge(
      listOf(
        eventRelay,
        emailEditText.editTextObservable.map { SignInEffect.EmailTextChanged(it) },
        emailEditText.editTextObservable.filter { it.isNotEmpty() }.take(1).map { SignInEffect.EmailTypingStarted },
        passwordEditText.editTextObservable.map { SignInEffect.PasswordTextChanged(it) },
        passwordEditText.editTextObservable.filter { it.isNotEmpty() }.take(1).map { SignInEffect.PasswordTypingStarted },
        signinButton.clicks().map { SignInEffect.SignInButtonClick(emailEditText.text, passwordEditText.text) },
        instagramButton.clicks().map { SignInEffect.InstagramClick },
        forgotPasswordView.clicks().map { SignInEffect.ForgotPasswordClick }
      )
    )

  /**
   * Only InvalidCredentials also marks both inputs with the error background. Every case ends in a
   * single banner message, chosen by the when.
   */
  override fun showError(error: SignInException) {
    val errorStringRes = when (error) {
      is SignInException.InvalidCredentials -> {
        emailEditText.setErrorBackground()
        passwordEditText.setErrorBackground()
        R.string.sign_in_error_invalid_credentials
      }
      is SignInException.Default -> R.string.server_error
      is SignInException.FacebookAccountNotRegistered -> R.string.sign_in_error_facebook_account_not_registered
      is SignInException.InstagramNotLinked -> R.string.sign_in_error_instagram_not_linked
      is SignInException.ExceedAttempts -> R.string.sign_in_error_exceed_attempts
    }
    topSnackViewManager.showError(resources.getString(errorStringRes), null)
  }

  /**
   * Backgrounds are only reset here when a field is valid and are never set to the error style.
   * The error style comes from showError and showValidationError. The email error popup is
   * dismissed on every render.
   */
  override fun render(state: SignInUiState) {
    if (state.usernameValid) emailEditText.resetBackground()
    if (state.passwordValid) passwordEditText.resetBackground()

    emailEditText.dismissErrorPopup()

    if (state.loading) signinButton.showLoading() else signinButton.hideLoading()
    progressBar.visibility = if (state.facebookLoading) View.VISIBLE else View.GONE
    signinButton.isEnabled = !state.facebookLoading
    facebookButton.isEnabled = !state.facebookLoading
    // This assignment sets the button's final enabled state. For example, facebookLoading false,
    // usernameValid true and passwordValid false gives false. The button stays disabled until both
    // fields are valid and no Facebook login is running.
    signinButton.isEnabled = !state.facebookLoading && state.usernameValid && state.passwordValid
  }

  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    // The Facebook helper sees each result first. super only receives results that the helper
    // reports as not handled.
    val handledByFacebook = facebookHelper.handleActivityResult(requestCode, resultCode, data)
    if (!handledByFacebook) super.onActivityResult(requestCode, resultCode, data)
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    // The layout must be inflated first, because the bound views, parentView included, are read
    // from it when the component is built.
    setContentView(R.layout.activity_sign_in)
    activityUtils.signInBuilder()
      .parentView(parentView)
      .view(this)
      .build()
      .inject(this)
    // presenter is lateinit and is set only by inject, so the observer can be added only after
    // injection.
    lifecycle.addObserver(presenter)

    // Panning the window keeps the focused input visible while the keyboard is open, instead of
    // resizing the layout.
    window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
    toolbar.setOnMenuItemClickListener(this)
    toolbar.inflateMenu(R.menu.sign_in)
    toolbar.setNavigationOnClickListener { eventRelay.accept(SignInEffect.BackClick) }

    setupFacebook()
    setupLegalText()
  }

  override fun onDestroy() {
    super.onDestroy()
    lifecycle.removeObserver(presenter)
  }

  /**
   * Returns true only for the next item, marking that click as consumed. Any other item is
   * reported as unhandled.
   */
  override fun onMenuItemClick(item: MenuItem): Boolean {
    if (item.itemId == R.id.sign_in_menu_next) {
      eventRelay.accept(SignInEffect.NextClick)
      return true
    }
    return false
  }

  override fun hideKeyboard() {
    with(AlertDialog.Builder(this)) {
      setMessage(resources.getString(R.string.alert_dialog_warning_message))
      setPositiveButton(R.string.alert_dialog_warning_yes) { dialog, _ -> dialog.dismiss() }
      show()
    }
  }

  private fun setupFacebook() {
    // On success only the access token string is forwarded to the presenter through the relay. An
    // error shows a generic banner, and a cancel does nothing.
    facebookHelper.registerCallback(object : FacebookCallback<LoginResult> {
      override fun onSuccess(result: LoginResult) {
        eventRelay.accept(SignInEffect.FacebookSignIn(result.accessToken.token))
      }

      override fun onError(error: FacebookException) {
        topSnackViewManager.showError(getString(R.string.generic_error), null)
      }

      override fun onCancel() {}
    })
    // Each tap restarts the login flow. The outcome returns through onActivityResult to the
    // callback registered above.
    facebookButton.setOnClickListener { facebookHelper.restartLogin(this) }
  }

  // Builds the legal footer with clickable terms and privacy policy parts
  private fun setupLegalText() {
    val termsAndConditions = resources.getString(R.string.terms_and_conditions_hyperlink_text)
    val privacyPolicy = resources.getString(R.string.legal_privacy)
    // The full sentence is formatted with both phrases inserted, so it contains the exact strings
    // that are later passed to replaceSpan.
    val wholeString = resources.getString(R.string.legal_terms_and_conditions, termsAndConditions, privacyPolicy)

    val normalText = termsAndConditions.textAppearance(this, R.style.FootnoteRegular)

    val termOnlyValue =
      normalText.foregroundColor(
          this,
          R.color.leaf).withStyle(
          Typeface.BOLD).clickable {
        eventRelay.accept(SignInEffect.TermsClick)
      }

    val privacyOnlyValue =
      privacyPolicy.textAppearance(this, R.style.FootnoteRegular).foregroundColor(
          this,
          R.color.leaf).withStyle(
          Typeface.BOLD).clickable {
        eventRelay.accept(SignInEffect.PrivacyClick)
      }

    // The whole sentence gets the base appearance and color first. The two bold clickable phrase
    // values are then handed to replaceSpan together with their plain text.
    val privacySpecificValue = wholeString.textAppearance(this, R.style.FootnoteRegular).foregroundColor(
      this,
      R.color.leaf)

    privacySpecificValue.replaceSpan(termsAndConditions, termOnlyValue)
    privacySpecificValue.replaceSpan(privacyPolicy, privacyOnlyValue)

    // Link movement is applied so the clickable spans respond to taps. The styled text is wrapped
    // in a SpannableStringBuilder before it is set on the view.
    ClickableLinkSpan.applyLinkMovement(legalTextView)
    legalTextView.text = SpannableStringBuilder(privacySpecificValue)
  }

  companion object {
    fun createIntent(context: Context): Intent = Intent(context, SignInActivity::class.java)
  }
}
