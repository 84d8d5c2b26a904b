/*
 * Custom ConstraintLayout for a registration username step: create() builds a Dagger subcomponent,
 * injects the view, then inflates its layout and raises the keyboard. Typed text, next-button
 * clicks, the IME Done action and toolbar navigation are merged into the wishes stream as
 * UserNameInput values. render() maps feature State back onto the title, loader, error banner,
 * input styling and button enablement. The presenter observes the lifecycle only while the view is
 * attached to a window. onSizeChanged hides the next button when it would overlap the input box,
 * deferring the check until layout finishes if needed.
 */
package com.zenrizo.clean.presentation.login.register

import android.app.Activity
import android.content.Context
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import bindings.bindView
import com.jakewharton.rxrelay2.Relay
import com.zenrizo.clean.presentation.base.control.FloatingActionButtonLoader
import com.zenrizo.clean.presentation.base.control.InputBox
import dagger.BindsInstance
import dagger.Subcomponent
import androidx.core.view.ViewCompat
import javax.inject.Inject
import app.core.KeyboardController
import app.di3.ObjectWatcher
import com.zenrizo.clean.presentation.login.register.UserNameInput
import io.reactivex.Observable
import com.zenrizo.R
import signup.SignupMethod
import views.MessageBanner
import view.clicks.clicks

class UserNameView(context: Context) : ConstraintLayout(context), SignUpView {

    /**
     * The builder binds this view both as the view and as the ViewGroup container, plus name,
     * userName and origin, for injection.
     */
    @Subcomponent
    interface Component {
        fun inject(view: UserNameView)

        @Subcomponent.Builder
        interface Builder {
            fun setView(@BindsInstance view: UserNameView): Builder

            fun setContainer(@BindsInstance view: ViewGroup): Builder

            @BindsInstance
            fun setName(name: String): Builder
            @BindsInstance
            fun setUserName(userName: String): Builder
            @BindsInstance
            fun setOrigin(name: SignupMethod): Builder

            fun build(): Component
        }
    }

    companion object {
        /**
         * inject() must run before initialize(), which reads the lateinit activity and
         * softKeyboardHelper and would throw UninitializedPropertyAccessException otherwise.
         */
        fun create(
            context: Context,
            component: RegistrationActivity.RegistrationComponent,
            name: String,
            origin: SignupMethod,
            userName: String
        ): UserNameView =
            UserNameView(context).also { view ->
                component.getFourthStepBuilder()
                    .setView(view)
                    .setContainer(view)
                    .setName(name)
                    .setUserName(userName)
                    .setOrigin(origin)
                    .build()
                    .inject(view)
                view.initialize()
            }
    }

    /**
     * Looked up by id in the layout that initialize() inflates into this view.
     */
    private val toolbar: Toolbar by bindView(R.id.toolbar)
    private val userInputEditText: InputBox by bindView(R.id.userInputEditText)
    private val nextButton: FloatingActionButtonLoader by bindView(R.id.nextButton)
    private val title: TextView by bindView(R.id.title)

    @Inject
    lateinit var presenter: SignUpUserNamePresenter

    @Inject
    lateinit var refWatcher: ObjectWatcher

    @Inject
    lateinit var lifecycle: androidx.lifecycle.Lifecycle

    @Inject
    lateinit var activity: Activity

    @Inject
    lateinit var topSnackViewManager: MessageBanner

    @Inject
    internal lateinit var softKeyboardHelper: KeyboardController

    /**
     * A PublishRelay keeps no replay, so inputs accepted before anything subscribes to wishes are
     * lost.
     */
    val events: Relay<UserNameInput> = com.jakewharton.rxrelay2.PublishRelay.create()

    fun initialize() {
        // With attachToRoot true, this ConstraintLayout becomes the parent of the inflated views.
        LayoutInflater.from(context).inflate(R.layout.userNameView, this, true)
        // ADJUST_RESIZE shrinks the window when the keyboard opens, which can change this view's
        // size and run the overlap check in onSizeChanged.
        activity.window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        toolbar.setNavigationOnClickListener { onNavigationClick(it) }
        userInputEditText.requestFocus()
        softKeyboardHelper.toggleKeyboard()
        userInputEditText.setOnEditorActionListener { view, actionId, event ->
            onEditorAction(view, actionId, event)
        }
    }

    private fun onNavigationClick(view: View?) {
        events.accept(UserNameInput.Submit)
    }

    /**
     * Done emits only when the next button is enabled, the same gate the button itself has; true
     * consumes the action, while false leaves it to default IME handling.
     */
    private fun onEditorAction(view: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        if (actionId == EditorInfo.IME_ACTION_DONE && nextButton.isEnabled) {
            events.accept(UserNameInput.Reset)
            return true
        }
        return false
    }

    /**
     * A new merged Observable is built on each read, so each subscriber gets its own text and
     * click streams, while all of them share the one relay.
     */
    override val wishes: Observable<UserNameInput>
        get() = Observable.merge(
            events,
            userInputEditText.editTextObservable.map(::mapUserNameText),
            nextButton.clicks().map(::mapNextClick)
        )

    private fun mapUserNameText(text: String) = UserNameInput.Write(text)

    private fun mapNextClick(unit: Unit) = UserNameInput.Reset

    override fun render(state: SignUpUserNameFeature.State) {
        // Only the first word is shown: a name of "Sam Lee" gives "Sam", and a name with no space
        // is used whole.
        if (state.name.isNotEmpty()) {
            title.text = resources.getString(R.string.titleWithName, state.name.substringBefore(" "))
        } else {
            title.text = resources.getString(R.string.title)
        }

        if (state.loading) nextButton.showLoading()
        else nextButton.hideLoading()

        // Runs on every render, so a State that keeps an error shows its banner again on each
        // render call.
        showError(state.error)

        // Runs after showError, so its background call wins: with no restricted char,
        // resetBackground also clears the error background showError set for UserNameExists.
        if (state.isRestrictedCharTyped) {
            val error = resources.getString(R.string.usernameFormatError)
            userInputEditText.setPopupError(error)
            userInputEditText.setErrorBackground()
        } else {
            userInputEditText.dismissErrorPopup()
            userInputEditText.resetBackground()
        }

        nextButton.isEnabled = state.isButtonNextActive

        // Fills the field only while it is blank, so later renders keep what the user typed;
        // clearing the field lets the next render refill it.
        if (userInputEditText.text.isBlank() && state.userName.isNotBlank()) {
            userInputEditText.setText(state.userName)
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        lifecycle.addObserver(presenter)
    }

    /**
     * The presenter stops observing the lifecycle before the view is handed to refWatcher, at the
     * point it is expected to become unreachable.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        lifecycle.removeObserver(presenter)
        refWatcher.watch(this)
    }

    // Hide the next button while it overlaps the input box.
    override fun onSizeChanged(width: Int, height: Int, oldWidth: Int, oldHeight: Int) {
        super.onSizeChanged(width, height, oldWidth, oldHeight)
        // Positions are only valid after layout; if a layout is pending, a one-shot listener
        // repeats the same check once it completes.
        if (ViewCompat.isLaidOut(this) && !this.isLayoutRequested) {
            // Example: an input at y 100 with height 60 ends at 160; a button at y 150 is hidden,
            // and one at y 400 is shown.
            if (nextButton.y <= this.userInputEditText.y + this.userInputEditText.height) {
                // INVISIBLE keeps the button's layout space, so hiding it does not shift other
                // views.
                nextButton.visibility = View.INVISIBLE
            } else {
                nextButton.visibility = View.VISIBLE
            }
        } else {
            this.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(
                    v: View,
                    left: Int,
                    top: Int,
                    right: Int,
                    bottom: Int,
                    oldLeft: Int,
                    oldTop: Int,
                    oldRight: Int,
                    oldBottom: Int
                ) {
                    // Removed first so it fires for a single layout pass and listeners do not pile
                    // up across size changes.
                    v.removeOnLayoutChangeListener(this)
                    if (nextButton.y <= userInputEditText.y + userInputEditText.height) {
                        nextButton.visibility = View.INVISIBLE
                    } else {
                        nextButton.visibility = View.VISIBLE
                    }
                }
            })
        }
    }

    /**
     * UserNameExists marks the input and shows a banner, NetworkError shows a banner with a normal
     * input, and None only resets the input.
     */
    private fun showError(error: SignUpView.ErrorType) {
        when (error) {
            SignUpView.ErrorType.UserNameExists -> {
                userInputEditText.setErrorBackground()
                topSnackViewManager.showError(
                    resources.getString(R.string.usernameError),
                    null
                )
            }
            SignUpView.ErrorType.NetworkError -> {
                userInputEditText.resetBackground()
                topSnackViewManager.showError(
                    resources.getString(R.string.genericError),
                    null
                )
            }
            SignUpView.ErrorType.None -> {
                userInputEditText.resetBackground()
            }
        }
    }
}
