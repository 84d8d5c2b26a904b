/*
 * A sign-up screen built as a custom ConstraintLayout that inflates its own layout and turns every
 * user action into a SignUpEvent. Factory.create builds a Dagger subcomponent, injects the view
 * and then calls setUp, which inflates the layout and wires the toolbar, Facebook login and
 * clickable legal texts. The events observable merges streams from the inputs and buttons with
 * eventsRelay, which carries the events raised by callbacks, menu items and text spans. render
 * applies a SignUpViewState back onto the widgets: loading state, enabled flags, checkbox states,
 * prefilled text and per-field errors.
 */
package com.zenrizo.clean.presentation.login.register

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.text.style.UnderlineSpan
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.CheckBox
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import app.core.ActivityResultListener
import app.core.KeyboardController
import app.di3.ObjectWatcher
import facebooklogin.FacebookLoginHelper
import com.zenrizo.R
import com.zenrizo.clean.presentation.base.control.ButtonLoader
import com.zenrizo.clean.presentation.base.control.InputBox
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.login.LoginResult
import com.jakewharton.rxbinding3.view.clicks
import com.jakewharton.rxbinding3.widget.checkedChanges
import com.jakewharton.rxrelay2.PublishRelay
import com.jakewharton.rxrelay2.Relay
import dagger.BindsInstance
import io.reactivex.Observable
import javax.inject.Inject
import registration.RegisterView
import bindings.bindView
import views.MessageBanner

/**
 * Toolbar menu clicks, activity results and message-banner visibility changes all come back to
 * this same view through the interfaces it implements.
 */
class SignUpView3 (context: Context) : ConstraintLayout(context), RegisterView, Toolbar.OnMenuItemClickListener, ActivityResultListener, MessageBanner.BannerListener {

  /**
   * The builder binds the view twice, once as itself and once as the parent ViewGroup, together
   * with the initial email, password and both consent flags, so anything this subcomponent
   * provides can depend on them.
   */
  @dagger.Subcomponent
  interface Component {
    fun inject(view : SignUpView3)

    @dagger.Subcomponent.Builder
    interface ComponentBuilder {

      @BindsInstance
      fun setView(signUpView3: SignUpView3): ComponentBuilder

      @BindsInstance
      fun setParentView(view: ViewGroup): ComponentBuilder

      @BindsInstance
      fun setEmail(email: String): ComponentBuilder

      @BindsInstance
      fun setPassword(password: String): ComponentBuilder

      @BindsInstance
      fun setPolicyAccepted(isPolicyAccepted: Boolean): ComponentBuilder

      @BindsInstance
      fun setMarketingAccepted(isMarketingAccepted: Boolean): ComponentBuilder

      fun build(): Component
    }
  }

  private val toolbar: Toolbar by bindView(R.id.toolbar_create_account)
  private val emailEditText: InputBox by bindView(R.id.edittext_email)
  private val passwordEditText: InputBox by bindView(R.id.edittext_password)
  private val signupButton : ButtonLoader by bindView(R.id.button_signup)
  private val facebookButton: ConstraintLayout by bindView(R.id.buttonFacebookContainer)
  private val signupTitle : TextView by bindView(R.id.textview_inspiration)
  private val marketingTextView: TextView by bindView(R.id.terms_marketing_text)
  private val privacyTextView: TextView by bindView(R.id.terms)
  private val marketingOptIn: CheckBox by bindView(R.id.marketing_opt_in)
  private val privacyOptIn: CheckBox by bindView(R.id.privacy_opt_in)
  /**
   * Being a PublishRelay, it passes each event only to observers already subscribed, so an event
   * accepted before anyone subscribes to events is dropped.
   */
  val eventsRelay: Relay<SignUpEvent> = PublishRelay.create()

  /**
   * These lateinit fields are set only by component.inject in Factory.create, and reading one
   * before that throws UninitializedPropertyAccessException.
   */
  @Inject lateinit var presenter: SignUpScreenPresenter
  @Inject lateinit var refWatcher: ObjectWatcher
  @Inject lateinit var lifecycle: Lifecycle
  @Inject internal lateinit var facebookHelper: FacebookLoginHelper
  @Inject lateinit var activity: Activity
  @Inject lateinit var topSnackViewManager: MessageBanner
  @Inject internal lateinit var softKeyboardHelper: KeyboardController


  /**
   * Fills the marketing pattern with the link text, then finds the link again by indexOf to place
   * bold, clickable and underline spans; for text "abc LINK" and link "LINK", every span covers
   * indices 4 to 8.
   */
  private fun bindMarketingText() {
    val marketingLink = resources.getString(R.string.marketing_hyperlink_text)
    val pattern = resources.getString(R.string.marketing_message)

    val text = String.format(pattern, marketingLink)
    val ss = SpannableString(text)

    ss.setSpan(StyleSpan(Typeface.BOLD),
        text.indexOf(marketingLink),
        text.indexOf(marketingLink) + marketingLink.length,
        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

    val marketingClickableSpan = object : ClickableSpan() {
      override fun onClick(widget: View) {
        // Cancels queued input such as a pending long press, so tapping the link does not also
        // trigger the TextView's own click handling.
        widget.cancelPendingInputEvents()
        eventsRelay.accept(SignUpEvent.MarketingTermsClick)
      }
    }
    ss.setSpan(marketingClickableSpan,
        text.indexOf(marketingLink),
        text.indexOf(marketingLink) + marketingLink.length,
        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

    // The colour span covers the whole message from 0 to text.length, not only the link range.
    ss.setSpan(ForegroundColorSpan(ContextCompat.getColor(context, R.color.blue)),
        0, text.length,
        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    ss.setSpan(UnderlineSpan(),
        text.indexOf(marketingLink),
        text.indexOf(marketingLink) + marketingLink.length,
        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

    // Without LinkMovementMethod, touches on the TextView would never reach the ClickableSpan's
    // onClick.
    marketingTextView.movementMethod = LinkMovementMethod()
    marketingTextView.text = ss
  }

  /**
   * Works the same way as bindMarketingText, but with two links: the pattern's first argument
   * receives the terms text and its second the privacy text, and each link gets its own bold and
   * clickable span. Here indexOf finds the first occurrence, so the spans land on the first place
   * each phrase appears in the formatted text.
   */
  private fun bindPrivacyText() {
    val termsAndConditions = resources.getString(R.string.terms_and_conditions_hyperlink_text)
    val privacyPolicy = resources.getString(R.string.legal_privacy)
    val pattern = resources.getString(R.string.privacy_message)

    val text = String.format(pattern, termsAndConditions, privacyPolicy)
    val ss = SpannableString(text)
    ss.setSpan(StyleSpan(Typeface.BOLD),
        text.indexOf(termsAndConditions),
        text.indexOf(termsAndConditions) + termsAndConditions.length,
        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

    val termsConditionsClickableSpan = object : ClickableSpan() {
      override fun onClick(widget: View) {
        widget.cancelPendingInputEvents()
        eventsRelay.accept(SignUpEvent.TermsClick)
      }
    }
    ss.setSpan(
        termsConditionsClickableSpan,
        text.indexOf(termsAndConditions),
        text.indexOf(termsAndConditions) + termsAndConditions.length,
        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

    ss.setSpan(
        StyleSpan(Typeface.BOLD),
        text.indexOf(privacyPolicy),
        text.indexOf(privacyPolicy) + privacyPolicy.length,
        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

    val privacyPolicyClickableSpan = object : ClickableSpan() {
      override fun onClick(widget: View) {
        widget.cancelPendingInputEvents()
        eventsRelay.accept(SignUpEvent.PrivacyClick)
      }
    }
    ss.setSpan(
        privacyPolicyClickableSpan,
        text.indexOf(privacyPolicy),
        text.indexOf(privacyPolicy) + privacyPolicy.length,
        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

    ss.setSpan(
        ForegroundColorSpan(ContextCompat.getColor(context, R.color.blue)),
        0,
        text.length,
        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

    privacyTextView.movementMethod = LinkMovementMethod()
    privacyTextView.text = ss
  }



  /**
   * The Facebook login result arrives here and is handled by facebookHelper; its return value
   * reports whether the result was consumed, and it reaches the callback registered in setUp.
   */
  override fun onActivityResult2(requestCode: Int, resultCode: Int, data: Intent?): Boolean {
    return facebookHelper.handleActivityResult(requestCode, resultCode, data)
  }


  /**
   * Dims the title while a banner covers the top of the screen; onBannerHidden restores full
   * opacity.
   */
  override fun onBannerShown() {
    signupTitle.alpha = 0.2F
  }


  fun setUp(){
    // The layout is inflated into this view itself, so every bindView(...) child lookup below only
    // resolves after this line.
    LayoutInflater.from(context).inflate(R.layout.screen_signup, this, true)
    // This changes the soft-input mode of the host activity's whole window, making it pan rather
    // than resize when the keyboard opens.
    activity.window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)

    toolbar.setOnMenuItemClickListener(this)
    toolbar.inflateMenu(R.menu.menu_create_account)
    toolbar.setNavigationOnClickListener {
      eventsRelay.accept(SignUpEvent.BackClick)
    }
    // Must be registered before the first restartLogin, since the login result is delivered to
    // this callback.
    facebookHelper.registerCallback(object : FacebookCallback<LoginResult> {
      override fun onError(error: FacebookException) {
        eventsRelay.accept(SignUpEvent.FacebookLoginError)
      }

      override fun onSuccess(loginResult: LoginResult) {
        val loginToken = loginResult.accessToken.token
        // The checkbox states are read when Facebook reports success, not when the button was
        // tapped, so a change made in between is what gets sent.
        val isPolicyAccepted = privacyOptIn.isChecked
        val isMarketingAccepted = marketingOptIn.isChecked
        eventsRelay.accept(SignUpEvent.FacebookLoginSuccessful(loginToken, isPolicyAccepted, isMarketingAccepted))
      }

      override fun onCancel() {
        // no-op
      }

    })
    facebookButton.setOnClickListener{
      eventsRelay.accept(SignUpEvent.FacebookLoginClick)
      // The click event is emitted before the login flow starts.
      facebookHelper.restartLogin(activity)
    }


    bindMarketingText()
    bindPrivacyText()

    softKeyboardHelper.hideKeyboard()

  }



  override fun onBannerHidden() {
    signupTitle.alpha = 1f
  }

  /**
   * The getter builds a new merged Observable on each access, and each subscription subscribes
   * again to every source. checkedChanges emits the box's current state right away, so a new
   * subscriber immediately gets a PrivacyOptInCheck and a MarketingOptInCheck.
   */
  override val events: Observable<SignUpEvent>
    get() = Observable.merge(
        listOf(
            emailEditText.editTextObservable.map { SignUpEvent.EmailTextChanged(it) },
            passwordEditText.editTextObservable.map { SignUpEvent.PasswordTextChanged(it) },
            signupButton.clicks().map {
              // The email, password and checkbox values are read at click time, so the event
              // carries whatever is on screen at that moment.
              SignUpEvent.SignUpButtonClick(
                  emailEditText.text,
                  passwordEditText.text,
                  privacyOptIn.isChecked,
                  marketingOptIn.isChecked
              )
            },
            privacyOptIn.checkedChanges().map { SignUpEvent.PrivacyOptInCheck(it) },
            marketingOptIn.checkedChanges().map { SignUpEvent.MarketingOptInCheck(it) },
            eventsRelay
        )
    )

  override fun onAttachedToWindow() {
    super.onAttachedToWindow()
    // The presenter observes the lifecycle only while the view is attached; on detach it is
    // removed and the view is handed to refWatcher to watch.
    lifecycle.addObserver(presenter)
  }

  override fun onDetachedFromWindow() {
    super.onDetachedFromWindow()
    lifecycle.removeObserver(presenter)
    refWatcher.watch(this)
  }

  override fun onMenuItemClick(item: MenuItem): Boolean {
    // Returns true only for action_continue, consuming that click; any other menu item is left to
    // other handlers.
    if (item.itemId == R.id.action_continue) {
      eventsRelay.accept(SignUpEvent.ContinueClick)
      return true
    }
    return false
  }

  override fun render(viewState: SignUpViewState) {
    if (viewState.isloading) {
      signupButton.showLoading()
    } else {
      signupButton.hideLoading()
    }

    signupButton.isEnabled = viewState.isSignUpEnabled
    // The Facebook button is usable only once the policy is accepted, and is drawn at 0.7 alpha
    // while disabled.
    facebookButton.isEnabled = viewState.isPolicyAccepted
    // Only replay the attributes if not already typing
    if (emailEditText.text.isBlank() && !viewState.email.isBlank()) {
      emailEditText.setText(viewState.email)
    }
    if (passwordEditText.text.isBlank() && !viewState.password.isBlank()) {
      passwordEditText.setText(viewState.password)
    }
    if(facebookButton.isEnabled)
      facebookButton.alpha = 1f
    else
      facebookButton.alpha = 0.7f



    // Setting isChecked to a new value fires the checkedChanges streams, so render can produce
    // opt-in events; setting the value a box already holds fires nothing.
    marketingOptIn.isChecked = viewState.isMarketingAccepted
    privacyOptIn.isChecked = viewState.isPolicyAccepted
    renderErrors(viewState)
  }

  /**
   * Both fields are cleared on every render, so an empty error list simply removes any earlier
   * popups and error backgrounds.
   */
  private fun renderErrors(viewState: SignUpViewState) {
    emailEditText.resetBackground()
    passwordEditText.resetBackground()
    emailEditText.dismissErrorPopup()
    passwordEditText.dismissErrorPopup()

    if (viewState.errors.isNotEmpty()) {
      // Errors are applied in list order, and each matching entry calls setPopupError again. If
      // both FACEBOOK_API and NETWORK are present, the generic banner is shown twice.
      viewState.errors.forEach {
        if (it == SignUpViewState.SignUpError.EMAIL_ALREADY_REGISTERED) {
          val error = resources.getString(R.string.signup_process_existing_email)
          emailEditText.setPopupError(error)
          emailEditText.setErrorBackground()
        }
        if (it == SignUpViewState.SignUpError.EMAIL_FORMAT) {
          val error = resources.getString(R.string.signup_process_invalid_email)
          emailEditText.setPopupError(error)
          emailEditText.setErrorBackground()
        }
        if (it == SignUpViewState.SignUpError.PASSWORD_FORMAT) {
          val error = resources.getString(R.string.signup_process_incorrect_password)
          passwordEditText.setPopupError(error)
          passwordEditText.setErrorBackground()
        }
        if (it == SignUpViewState.SignUpError.FACEBOOK_API || it == SignUpViewState.SignUpError.NETWORK) {
          val error = resources.getString(R.string.generic_error)
          // Passing this as the listener is what drives onBannerShown and onBannerHidden.
          topSnackViewManager.showError(error, this)
        }


      }
    }
  }


  companion object Factory {
    fun create(
        context: Context,
        component: RegistrationActivity.RegistrationComponent,
        email: String,
        password: String,
        isPolicyAccepted: Boolean,
        isMarketingAccepted: Boolean
    ): SignUpView3 {
      val view = SignUpView3(context)
      val component = component
          .getSixthStepBuilder()
          .setView(view)
          .setParentView(view)
          .setEmail(email)
          .setPassword(password)
          .setPolicyAccepted(isPolicyAccepted)
          .setMarketingAccepted(isMarketingAccepted)
          .build()
      component.inject(view)
      // setUp must follow inject, because it uses activity, facebookHelper and softKeyboardHelper,
      // and it must come before any bindView child is read.
      view.setUp()
      return view
    }
  }



}
