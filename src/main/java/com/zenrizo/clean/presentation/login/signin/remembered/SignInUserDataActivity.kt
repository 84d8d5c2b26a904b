/*
 * Shows the sign-in screen for a remembered user: their name, profile picture and username, plus
 * only the login controls for the method they used before. Password edits, button clicks, toolbar
 * actions, the Facebook login result and taps on the legal links become
 * SignInUserDataView.ViewEvent values, which are merged into the events stream. The injected
 * presenter renders results back through showUserData, showPreviousUser and showLoginError.
 * Injection in onCreate needs the layout already set, and the presenter is attached to the
 * lifecycle there and detached in onDestroy.
 */
package com.zenrizo.clean.presentation.login.signin.remembered

import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.ContentLoadingProgressBar
import app.base2.BaseComponentActivity
import com.facebook.FacebookCallback
import com.zenrizo.clean.domain.auth.SignInException
import com.zenrizo.clean.presentation.base.control.ButtonLoader
import com.zenrizo.clean.presentation.base.control.InputBox
import com.bumptech.glide.RequestManager
import com.facebook.FacebookException
import com.facebook.login.LoginResult
import app.extensions.clickable
import app.extensions.foregroundColor
import app.extensions.replaceSpan
import app.extensions.textAppearance
import app.extensions.withStyle
import imaging.ImageOptions
import javax.inject.Inject
import app.share.ShareChannel
import views.MessageBanner
import com.jakewharton.rxrelay2.PublishRelay
import com.jakewharton.rxrelay2.Relay
import com.zenrizo.R
import io.reactivex.Observable
import io.reactivex.ObservableSource
import facebooklogin.FacebookLoginHelper
import ui.SignInUiState
import app.util.exhaustive
import bindings.bindView
import bindings.bindViews
import com.jakewharton.rxbinding3.view.clicks
import app.widget.ClickableLinkSpan
import app.widget.ViewUtils.showOnly

class SignInUserDataActivity : BaseComponentActivity(), SignInUserDataView, Toolbar.OnMenuItemClickListener {

    /**
     * The mapper and filter objects are singletons, so every subscription to events shares one
     * instance of each instead of building new lambdas.
     */
    private object PasswordChangedMapper : (String) -> SignInUserDataView.ViewEvent.PasswordTextChanged {
        override fun invoke(it: String) = SignInUserDataView.ViewEvent.PasswordTextChanged(it)
    }
    /**
     * Paired with take(1) in events, so PasswordTypingStarted fires once per subscription, on the
     * first non-empty password text.
     */
    private object NonEmptyFilter : (String) -> Boolean {
        override fun invoke(it: String) = it.isNotEmpty()
    }
    /**
     * The typed text is ignored; only the fact that typing began is reported.
     */
    private object PasswordTypingStartedMapper : (String) -> SignInUserDataView.ViewEvent.PasswordTypingStarted {
        override fun invoke(it: String): SignInUserDataView.ViewEvent.PasswordTypingStarted =
            SignInUserDataView.ViewEvent.PasswordTypingStarted
    }

    private object UseAnotherAccountClickMapper : (Unit) -> SignInUserDataView.ViewEvent.ChangeAccountClick {
        override fun invoke(it: Unit) = SignInUserDataView.ViewEvent.ChangeAccountClick
    }
    private object InstagramClickMapper : (Unit) -> SignInUserDataView.ViewEvent.InstagramClick {
        override fun invoke(it: Unit) = SignInUserDataView.ViewEvent.InstagramClick
    }
    private object ForgotPasswordClickMapper : (Unit) -> SignInUserDataView.ViewEvent.ForgotPasswordClick {
        override fun invoke(it: Unit) = SignInUserDataView.ViewEvent.ForgotPasswordClick
    }

    /**
     * Filled by the component's inject call in onCreate, so it is not usable before then.
     */
    @Inject internal lateinit var presenter: SignInUserDataPresenter
    @Inject lateinit var facebookHelper: FacebookLoginHelper
    @Inject lateinit var topSnackViewManager: MessageBanner
    @Inject lateinit var requestManager: RequestManager

    private val toolbar: Toolbar by bindView(R.id.toolbar)
    private val passwordEditText: InputBox by bindView(R.id.password_edit_text)
    private val signinButton: ButtonLoader by bindView(R.id.signin_button)
    private val facebookButton: ConstraintLayout by bindView(R.id.facebook_button)
    private val instagramButton: ConstraintLayout by bindView(R.id.instagram_button)
    private val useAnotherAccountButton: ConstraintLayout by bindView(R.id.use_another_account_button)
    private val legalTextView: TextView by bindView(R.id.legal_text_view)
    private val titleTextView: TextView by bindView(R.id.title_text_view)
    private val usernameTextView: TextView by bindView(R.id.username_text_view)
    private val profilePicView: ImageView by bindView(R.id.profile_pic_view)
    private val parentView: ConstraintLayout by bindView(R.id.parent_view)
    private val progressBar: ContentLoadingProgressBar by bindView(R.id.progress_bar)
    private val forgotPasswordView: TextView by bindView(R.id.forgot_password_view)

    /**
     * Each group lists the views its login method needs, and social_login_view belongs to both the
     * Facebook and Instagram groups. allViews is exactly the union of the three groups, so
     * showOnly is always called on every view any group can show.
     */
    private val loginWithEmailGroup: List<View> by bindViews(
        R.id.signin_button,
        R.id.forgot_password_view,
        R.id.username_text_view,
        R.id.password_edit_text,
        R.id.email_login_view
    )
    private val loginWithFacebookGroup: List<View> by bindViews(R.id.facebook_button, R.id.social_login_view)
    private val loginWithInstagramGroup: List<View> by bindViews(R.id.instagram_button, R.id.social_login_view)
    private val allViews: List<View> by bindViews(
        R.id.facebook_button,
        R.id.signin_button,
        R.id.forgot_password_view,
        R.id.username_text_view,
        R.id.password_edit_text,
        R.id.email_login_view,
        R.id.social_login_view,
        R.id.instagram_button
    )

    /**
     * Carries events that come from listeners and callbacks rather than from view streams: back,
     * sign up, Facebook success, terms and privacy. As a PublishRelay it never terminates and
     * drops values accepted while nothing is subscribed.
     */
    private val eventsRelay: Relay<SignInUserDataView.ViewEvent> = PublishRelay.create()

    /**
     * Each read builds a new merged Observable with fresh view subscriptions. The sign-in click
     * reads passwordEditText.text at click time, not from the last change event. For example,
     * typing "a" then "ab" yields PasswordTextChanged("a") and PasswordTextChanged("ab"), plus a
     * single PasswordTypingStarted.
     */
    override val events: ObservableSource<SignInUserDataView.ViewEvent>
        get() = Observable
            .merge(
                listOf(
                    eventsRelay,
                    passwordEditText.editTextObservable.map(PasswordChangedMapper),
                    passwordEditText.editTextObservable
                        .filter(NonEmptyFilter)
                        .take(1)
                        .map(PasswordTypingStartedMapper),
                    signinButton.clicks().map { SignInUserDataView.ViewEvent.SignInButtonClick(passwordEditText.text) },
                    useAnotherAccountButton.clicks().map(UseAnotherAccountClickMapper),
                    instagramButton.clicks().map(InstagramClickMapper),
                    forgotPasswordView.clicks().map(ForgotPasswordClickMapper)
                )
            )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be set before the builder runs, because parentView passed to it is a
        // view bound from this layout.
        setContentView(R.layout.activity_sign_in_user_data)
        activityUtils.signInUserDataComponentBuilder()
            .parentView(parentView)
            .view(this)
            .build()
            .inject(this)
        // Added only after inject, since presenter is a lateinit field; onDestroy removes it
        // again.
        lifecycle.addObserver(presenter)
        // Pans the window so the focused password field stays visible above the keyboard instead
        // of resizing the layout.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        toolbar.setOnMenuItemClickListener(this)
        toolbar.inflateMenu(R.menu.sign_in_user_data_menu)
        toolbar.setNavigationOnClickListener { eventsRelay.accept(SignInUserDataView.ViewEvent.BackClick) }
        setupFacebookLogin()
        setupLegalText()
    }

    override fun onDestroy() {
        super.onDestroy()
        lifecycle.removeObserver(presenter)
    }

    /**
     * Returns true only for the sign-up item, marking it handled; any other item falls through as
     * unhandled.
     */
    override fun onMenuItemClick(item: MenuItem) =
        if (item.itemId == R.id.sign_up_menu_item) {
            eventsRelay.accept(SignInUserDataView.ViewEvent.SignUpClick)
            true
        } else false

    /**
     * The Facebook helper sees the result first; only results it does not consume reach the
     * default handling.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (!facebookHelper.handleActivityResult(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun showUserData(name: String, username: String, imageUrl: String?, loginMethod: ShareChannel) {
        // An empty name leaves the title as the layout defines it.
        name.takeIf { it.isNotEmpty() }?.let {
            titleTextView.text = resources.getString(R.string.user_data_title, name)
        }
        usernameTextView.text = username
        // A null or empty URL skips loading entirely; otherwise the placeholder shows while
        // loading and also replaces a failed load.
        if (!imageUrl.isNullOrEmpty()) {
            requestManager
                .load(imageUrl)
                .centerCrop()
                .apply(ImageOptions.create())
                .placeholder(R.drawable.profile_placeholder)
                .error(R.drawable.profile_placeholder)
                .into(profilePicView)
        }
        // Only the views of the remembered login method stay visible
        when(loginMethod) {
            ShareChannel.EMAIL -> allViews.showOnly(*loginWithEmailGroup.toTypedArray())
            ShareChannel.FACEBOOK -> allViews.showOnly(*loginWithFacebookGroup.toTypedArray())
            ShareChannel.INSTAGRAM -> allViews.showOnly(*loginWithInstagramGroup.toTypedArray())
        }.exhaustive
    }

    override fun showLoginError(error: SignInException) {
        // Only InvalidCredentials marks the password field. Three other cases share the generic
        // sign-in text, and ExceedAttempts has its own message.
        val errorText =
            when (error) {
                is SignInException.InvalidCredentials -> {
                    passwordEditText.setErrorBackground()
                    R.string.invalid_credentials_error
                }
                is SignInException.FacebookAccountNotRegistered,
                is SignInException.InstagramNotLinked,
                is SignInException.Default -> R.string.sign_in_error
                is SignInException.ExceedAttempts -> R.string.exceed_attempts_error
            }
        // The string resource chosen above is resolved here and shown in the top banner.
        topSnackViewManager.showError(resources.getString(errorText), null)
    }

    override fun showPreviousUser(state: SignInUiState) {
        // The error background set by showLoginError stays until a state arrives with
        // passwordValid true.
        if (state.passwordValid) {
            passwordEditText.resetBackground()
        }

        if (state.loading) {
            signinButton.showLoading()
        } else {
            signinButton.hideLoading()
        }

        // A separate spinner reports Facebook login progress, while the button loader reports the
        // email sign-in progress.
        progressBar.visibility = if (state.facebookLoading) View.VISIBLE else View.GONE

        // Enabled only when the password is valid and no Facebook login is running; for example,
        // passwordValid true with facebookLoading true leaves it disabled.
        signinButton.isEnabled = !state.facebookLoading && state.passwordValid
    }

    private fun setupFacebookLogin() {
        lateinit var callback: FacebookCallback<LoginResult>
        // A cancel shows nothing, any error shows the generic banner, and a success forwards only
        // the access token string to the presenter.
        callback = object : FacebookCallback<LoginResult> {
            override fun onError(error: FacebookException) {
                topSnackViewManager.showError(resources.getString(R.string.generic_error), null)
            }

            override fun onCancel() {
            }

            override fun onSuccess(result: LoginResult) {
                eventsRelay.accept(SignInUserDataView.ViewEvent.FacebookSignIn(result.accessToken.token))
            }
        }
        // Registered before the click listener exists, so any login started by startLogin reports
        // back through this callback.
        facebookHelper.registerCallback(callback)
        facebookButton.setOnClickListener {
            facebookHelper.startLogin(this)
        }
    }

    private fun setupLegalText() {
        // Both link strings are formatted into the legal_terms_text template, so they appear
        // verbatim in fullText, where replaceSpan swaps in their bold clickable versions.
        val termsString = resources.getString(R.string.terms_hyperlink_text)
        val privacyPolicyString = resources.getString(R.string.legal_privacy)
        val fullText =
            resources.getString(
                R.string.legal_terms_text, termsString, privacyPolicyString
            )
        // Tapping this span emits TermsClick.
        val termsClickableSpan: SpannableStringBuilder =
            termsString
                .textAppearance(this, R.style.legal_text_appearance)
                .foregroundColor(this, R.color.legal_text_color)
                .withStyle(Typeface.BOLD)
                .clickable {
                    eventsRelay.accept(SignInUserDataView.ViewEvent.TermsClick)
                }

        // Tapping this span emits PrivacyClick.
        val dataPolicyClickableString =
            privacyPolicyString
                .textAppearance(this, R.style.legal_text_appearance)
                .foregroundColor(this, R.color.legal_text_color)
                .withStyle(Typeface.BOLD)
                .clickable {
                    eventsRelay.accept(SignInUserDataView.ViewEvent.PrivacyClick)
                }

        // Gives the whole sentence the same appearance and color as the links, without bold or
        // click handling.
        val fullStringClickable =
            fullText
                .textAppearance(this, R.style.legal_text_appearance)
                .foregroundColor(this, R.color.legal_text_color)
        fullStringClickable.replaceSpan(termsString, termsClickableSpan)
        fullStringClickable.replaceSpan(privacyPolicyString, dataPolicyClickableString)

        ClickableLinkSpan.applyLinkMovement(legalTextView)
        // The styled text is copied into a new SpannableStringBuilder before being shown.
        legalTextView.text = SpannableStringBuilder(fullStringClickable)
    }

    interface SignInUserDataComponent {

        interface Builder {

            fun view(signInLegalDataView: SignInUserDataView): Builder

            fun parentView(parentView: ViewGroup): Builder

            fun build(): SignInUserDataActivity.SignInUserDataComponent
        }

        fun inject(signInLegalDataActivity: SignInUserDataActivity)
    }

    companion object {

        /**
         * Builds an explicit intent for this screen with no extras; the remembered user's data is
         * shown later through showUserData.
         */
        fun createIntent(context: Context) = Intent(context, SignInUserDataActivity::class.java)
    }
}
