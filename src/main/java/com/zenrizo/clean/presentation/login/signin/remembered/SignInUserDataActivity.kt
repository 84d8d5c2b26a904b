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
import com.facebook.FacebookCallback as LoginCallback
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
import app.share.ShareChannel as LoginMethod
import views.MessageBanner
import com.jakewharton.rxrelay2.PublishRelay
import com.jakewharton.rxrelay2.Relay
import com.zenrizo.R.color as ColorIds
import com.zenrizo.R.drawable as DrawableIds
import com.zenrizo.R.layout as LayoutIds
import com.zenrizo.R.menu as MenuIds
import com.zenrizo.R.string as StringIds
import com.zenrizo.R.style as StyleIds
import com.zenrizo.R.id as ViewIds
import io.reactivex.Observable
import io.reactivex.ObservableSource
import facebooklogin.FacebookLoginHelper
import ui.SignInUiState
import app.util.exhaustive
import bindings.bindView as viewById
import bindings.bindViews as viewsById
import com.jakewharton.rxbinding3.view.clicks
import app.widget.ClickableLinkSpan
import app.widget.ViewUtils.showOnly

class SignInUserDataActivity : BaseComponentActivity(), SignInUserDataView, Toolbar.OnMenuItemClickListener {

    /**
     * These mappers are stateless objects, so one instance serves every events subscription.
     */
    private object PasswordChangedMapper : (String) -> SignInUserDataView.ViewEvent.PasswordTextChanged {
        override fun invoke(it: String) = SignInUserDataView.ViewEvent.PasswordTextChanged(it)
    }
    private object NonEmptyFilter : (String) -> Boolean {
        override fun invoke(it: String) = it.isNotEmpty()
    }
    /**
     * The typed text is ignored. Only the fact that typing started matters.
     */
    private object PasswordTypingStartedMapper : (String) -> SignInUserDataView.ViewEvent.UserNameClick {
        override fun invoke(it: String): SignInUserDataView.ViewEvent.UserNameClick =
            SignInUserDataView.ViewEvent.UserNameClick
    }

    private object UseAnotherAccountClickMapper : (Unit) -> SignInUserDataView.ViewEvent.ChangeAccountClick {
        override fun invoke(it: Unit) = SignInUserDataView.ViewEvent.ChangeAccountClick
    }
    private object InstagramClickMapper : (Unit) -> SignInUserDataView.ViewEvent.DismissClick {
        override fun invoke(it: Unit) = SignInUserDataView.ViewEvent.DismissClick
    }
    private object ForgotPasswordClickMapper : (Unit) -> SignInUserDataView.ViewEvent.BackClick {
        override fun invoke(it: Unit) = SignInUserDataView.ViewEvent.BackClick
    }

    @Inject internal lateinit var presenter: SignInUserDataPresenter
    @Inject lateinit var facebookHelper: FacebookLoginHelper
    @Inject lateinit var topSnackViewManager: MessageBanner
    @Inject lateinit var requestManager: RequestManager

    private val toolbar: Toolbar by viewById(ViewIds.toolbar)
    private val passwordEditText: InputBox by viewById(ViewIds.password_edit_text)
    private val signinButton: ButtonLoader by viewById(ViewIds.signin_button)
    private val facebookButton: ConstraintLayout by viewById(ViewIds.facebook_button)
    private val instagramButton: ConstraintLayout by viewById(ViewIds.instagram_button)
    private val useAnotherAccountButton: ConstraintLayout by viewById(ViewIds.use_another_account_button)
    private val legalTextView: TextView by viewById(ViewIds.legal_text_view)
    private val titleTextView: TextView by viewById(ViewIds.title_text_view)
    private val usernameTextView: TextView by viewById(ViewIds.username_text_view)
    private val profilePicView: ImageView by viewById(ViewIds.profile_pic_view)
    private val parentView: ConstraintLayout by viewById(ViewIds.parent_view)
    private val progressBar: ContentLoadingProgressBar by viewById(ViewIds.progress_bar)
    private val forgotPasswordView: TextView by viewById(ViewIds.forgot_password_view)

    private val loginWithEmailGroup: List<View> by viewsById(
        ViewIds.signin_button,
        ViewIds.forgot_password_view,
        ViewIds.username_text_view,
        ViewIds.password_edit_text,
        ViewIds.email_login_view
    )
    private val loginWithFacebookGroup: List<View> by viewsById(ViewIds.facebook_button, ViewIds.social_login_view)
    private val loginWithInstagramGroup: List<View> by viewsById(ViewIds.instagram_button, ViewIds.social_login_view)
    private val allViews: List<View> by viewsById(
        ViewIds.facebook_button,
        ViewIds.signin_button,
        ViewIds.forgot_password_view,
        ViewIds.username_text_view,
        ViewIds.password_edit_text,
        ViewIds.email_login_view,
        ViewIds.social_login_view,
        ViewIds.instagram_button
    )

    private val eventsRelay: Relay<SignInUserDataView.ViewEvent> = PublishRelay.create()

    /**
     * Each read builds a fresh merged stream, so every subscriber gets its own text and click
     * subscriptions. PasswordTypingStarted fires at most once per subscription, on the first
     * non-empty password text.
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
        // The layout must be set before the component is built, because parentView is looked up
        // from it and handed to the builder.
        setContentView(LayoutIds.activity_sign_in_user_data)
        activityUtils.signInUserDataComponentBuilder()
            .parentView(parentView)
            .view(this)
            .build()
            .inject(this)
        // The presenter exists only after inject, so it can be observed only from here on.
        // onDestroy removes it again.
        lifecycle.addObserver(presenter)
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        toolbar.setOnMenuItemClickListener(this)
        toolbar.inflateMenu(MenuIds.sign_in_user_data_menu)
        toolbar.setNavigationOnClickListener { eventsRelay.accept(SignInUserDataView.ViewEvent.ConfirmClick) }
        setupFacebookLogin()
        setupLegalText()
    }

    override fun onDestroy() {
        super.onDestroy()
        lifecycle.removeObserver(presenter)
    }

    override fun onMenuItemClick(item: MenuItem) =
        if (item.itemId == ViewIds.sign_up_menu_item) {
            eventsRelay.accept(SignInUserDataView.ViewEvent.SignUpClick)
            true
        } else false

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // The Facebook helper gets the result first. Only results it does not handle reach the
        // default handling.
        if (!facebookHelper.handleActivityResult(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun showUserData(name: String, username: String, imageUrl: String?, loginMethod: LoginMethod) {
        // An empty name leaves the title as it is, rather than formatting it with a blank name.
        name.takeIf { it.isNotEmpty() }?.let {
            titleTextView.text = resources.getString(StringIds.user_data_title, name)
        }
        usernameTextView.text = username
        // A null or empty URL leaves the current picture unchanged. Otherwise the placeholder
        // shows while loading and again if the load fails.
        if (!imageUrl.isNullOrEmpty()) {
            requestManager
                .load(imageUrl)
                .centerCrop()
                .apply(ImageOptions.create())
                .placeholder(DrawableIds.profile_placeholder)
                .error(DrawableIds.profile_placeholder)
                .into(profilePicView)
        }
        // Only the views of the remembered login method stay visible
        when(loginMethod) {
            // allViews must list every view of all three groups, or showOnly cannot hide the ones
            // that don't belong. social_login_view is shared by the Facebook and Instagram groups.
            LoginMethod.EMAIL -> allViews.showOnly(*loginWithEmailGroup.toTypedArray())
            LoginMethod.FACEBOOK -> allViews.showOnly(*loginWithFacebookGroup.toTypedArray())
            LoginMethod.INSTAGRAM -> allViews.showOnly(*loginWithInstagramGroup.toTypedArray())
        }.exhaustive
    }

    override fun showLoginError(error: SignInException) {
        val errorText =
            when (error) {
                is SignInException.InvalidCredentials -> {
                    // Only invalid credentials mark the password field. render clears the mark
                    // once sign-in is enabled again.
                    passwordEditText.setErrorBackground()
                    StringIds.invalid_credentials_error
                }
                is SignInException.FacebookAccountNotRegistered,
                is SignInException.InstagramNotLinked,
                is SignInException.Default -> StringIds.sign_in_error
                is SignInException.ExceedAttempts -> StringIds.exceed_attempts_error
            }
        topSnackViewManager.showError(resources.getString(errorText), null)
    }

    override fun showPreviousUser(state: SignInUiState) {
        if (state.passwordValid) {
            // This clears the error background that showLoginError set for invalid credentials.
            passwordEditText.resetBackground()
        }

        if (state.loading) {
            signinButton.showLoading()
        } else {
            signinButton.hideLoading()
        }

        progressBar.visibility = if (state.facebookLoading) View.VISIBLE else View.GONE

        // This is set after the loading state, so the button's enabled state always follows
        // isSignInEnabled from the latest state.
        signinButton.isEnabled = !state.facebookLoading && state.passwordValid
    }

    private fun setupFacebookLogin() {
        // The callback only forwards results. An error shows a generic banner, a cancel shows
        // nothing, and a success sends just the access token string to the presenter.
        lateinit var callback: LoginCallback<LoginResult>
        callback = object : LoginCallback<LoginResult> {
            override fun onError(error: FacebookException) {
                topSnackViewManager.showError(resources.getString(StringIds.generic_error), null)
            }

            override fun onCancel() {
            }

            override fun onSuccess(result: LoginResult) {
                eventsRelay.accept(SignInUserDataView.ViewEvent.FacebookSignIn(result.accessToken.token))
            }
        }
        facebookHelper.registerCallback(callback)
        facebookButton.setOnClickListener {
            facebookHelper.startLogin(this)
        }
    }

    private fun setupLegalText() {
        val termsString = resources.getString(StringIds.terms_hyperlink_text)
        val privacyPolicyString = resources.getString(StringIds.legal_privacy)
        // The two link texts are format arguments of the legal sentence, so they appear verbatim
        // in fullText. The span replacements below depend on that.
        val fullText =
            resources.getString(
                StringIds.legal_terms_text, termsString, privacyPolicyString
            )
        // The links get the same appearance and color as the surrounding text, plus bold, and
        // clicking one only emits an event.
        val termsClickableSpan: SpannableStringBuilder =
            termsString
                .textAppearance(this, StyleIds.legal_text_appearance)
                .foregroundColor(this, ColorIds.legal_text_color)
                .withStyle(Typeface.BOLD)
                .clickable {
                    eventsRelay.accept(SignInUserDataView.ViewEvent.ResetPasswordClick)
                }

        val dataPolicyClickableString =
            privacyPolicyString
                .textAppearance(this, StyleIds.legal_text_appearance)
                .foregroundColor(this, ColorIds.legal_text_color)
                .withStyle(Typeface.BOLD)
                .clickable {
                    eventsRelay.accept(SignInUserDataView.ViewEvent.ForgotPasswordClick)
                }

        val fullStringClickable =
            fullText
                .textAppearance(this, StyleIds.legal_text_appearance)
                .foregroundColor(this, ColorIds.legal_text_color)
        // The link text is looked up inside fullStringClickable, so both strings must stay
        // non-empty and present in the formatted sentence.
        fullStringClickable.replaceSpan(termsString, termsClickableSpan)
        fullStringClickable.replaceSpan(privacyPolicyString, dataPolicyClickableString)

        ClickableLinkSpan.applyLinkMovement(legalTextView)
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
         * The intent carries no extras. The remembered user data reaches the screen through the
         * presenter via showUserData.
         */
        fun createIntent(context: Context) = Intent(context, SignInUserDataActivity::class.java)
    }
}
