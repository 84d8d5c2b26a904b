/*
 * Android view for the name step. It inflates its layout and merges toolbar, keyboard-action and
 * next-button input into one stream of Event values exposed as wishes, and it draws each
 * NameFeature.State in render. The Factory injects dependencies through a Dagger subcomponent
 * before calling initView, because initView reads the injected activity and keyboard controller.
 * The presenter observes the lifecycle only while the view is attached, and on detach the view is
 * handed to the object watcher. Whenever the size changes, the next button is hidden while it sits
 * at or above the input's bottom edge.
 */
package com.zenrizo.clean.presentation.login.register

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.lifecycle.Lifecycle
import bindings.bindView
import com.zenrizo.clean.presentation.base.control.FloatingActionButtonLoader
import com.zenrizo.clean.presentation.base.control.InputBox
import com.jakewharton.rxbinding3.view.clicks
import com.jakewharton.rxrelay2.PublishRelay
import com.jakewharton.rxrelay2.Relay
import app.core.KeyboardController
import dagger.BindsInstance
import dagger.Subcomponent
import io.reactivex.Observable
import javax.inject.Inject
import res.R
import app.di3.ObjectWatcher

class NameLayout(context: Context) : ConstraintLayout(context), NameView,
    Toolbar.OnMenuItemClickListener {

    private val toolbar by bindView<Toolbar>(R.id.toolbar)
    private val userInputEditText by bindView<InputBox>(R.id.signup_user_data_edit_text)
    private val nextButton by bindView<FloatingActionButtonLoader>(R.id.signup_next_button)

    @Inject
    lateinit var presenter: SignupUserDataPresenter
    @Inject
    lateinit var refWatcher: ObjectWatcher
    @Inject
    lateinit var lifecycle: Lifecycle
    @Inject
    lateinit var activity: Activity
    @Inject
    internal lateinit var softKeyboardHelper: KeyboardController

    /**
     * Carries events that arrive through listener callbacks (navigation, menu, keyboard done).
     * Being a PublishRelay, it drops anything accepted before wishes is subscribed.
     */
    val events: Relay<Event> = PublishRelay.create()

    companion object Factory {
        fun create(
            context: Context,
            component: RegistrationActivity.RegistrationComponent,
            name: String
        ): NameLayout = NameLayout(context)
            .apply {
                // Injection has to come first: initView touches the lateinit activity and
                // softKeyboardHelper, which throw if still uninitialized.
                component
                    .getFirstStepBuilder()
                    .setView(this)
                    .setName(name)
                    .build()
                    .inject(this)
                initView()
            }
    }

    /**
     * Binds this view instance and the starting name so the subcomponent's graph can provide them.
     */
    @Subcomponent
    interface Component {
        fun inject(target: NameLayout)

        @Subcomponent.Builder
        interface Builder {
            @BindsInstance
            fun setView(view: NameLayout): Builder

            @BindsInstance
            fun setName(name: String): Builder

            fun build(): Component
        }
    }

    fun initView() {
        LayoutInflater.from(context).inflate(R.layout.signup_user_data, this, true)
        // Resizing the window for the keyboard changes this view's height, which drives the
        // overlap check in onSizeChanged.
        activity.window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        toolbar.apply {
            setOnMenuItemClickListener(this@NameLayout)
            inflateMenu(R.menu.signup_user_data)
            setNavigationOnClickListener { events.accept(Event.Back) }
        }
        userInputEditText.apply {
            requestFocus()
            softKeyboardHelper.toggleKeyboard()
            // Keyboard "done" acts as next only while the button is enabled. Returning false lets
            // the system apply its default handling for other actions or a disabled button.
            setOnEditorActionListener { _, actionId, _ ->
                when {
                    actionId == EditorInfo.IME_ACTION_DONE -> {
                        if (nextButton.isEnabled) {
                            events.accept(Event.ClickNext)
                            true
                        } else {
                            false
                        }
                    }
                    else -> false
                }
            }
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Registering on attach and unregistering on detach keep the presenter tied to the time
        // the view is on screen.
        lifecycle.addObserver(presenter)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        lifecycle.removeObserver(presenter)
        // After detach the view is expected to become unreachable, so the watcher is told to check
        // for it.
        refWatcher.watch(this)
    }

    override fun onMenuItemClick(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.next -> {
                events.accept(Event.ClickMenu)
                true
            }
            else -> false
        }
    }

    override fun onSizeChanged(
        w: Int,
        h: Int,
        oldw: Int,
        oldh: Int
    ) {
        super.onSizeChanged(w, h, oldw, oldh)

        // Hide the next button while it overlaps the input, e.g. when the keyboard shrinks the view
        if (!ViewCompat.isLaidOut(this) || isLayoutRequested) {
            // Fires once on the next layout, since it removes itself first, so the check reads
            // settled positions.
            addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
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
                    v.removeOnLayoutChangeListener(this)
                    // With the input at y 100 and height 60 (bottom 160), a button at y 150 is
                    // hidden and one at y 200 stays visible.
                    nextButton.visibility = if (nextButton.y <= userInputEditText.y + userInputEditText.height)
                        View.INVISIBLE
                    else
                        View.VISIBLE
                }
            })
        } else {
            nextButton.visibility = if (nextButton.y <= userInputEditText.y + userInputEditText.height)
                View.INVISIBLE
            else
                View.VISIBLE
        }
    }

    /**
     * Each read builds a new merged stream. Button clicks and keyboard "done" both produce
     * ClickNext, and every text emission becomes Event.Write.
     */
    override val wishes get() = Observable.merge(
        events,
        userInputEditText.editTextObservable.map { Event.Write(it) },
        nextButton.clicks().map { Event.ClickNext }
    )

    override fun render(viewModel: NameFeature.State) {
        // The error popup and background track the state flag, so one valid Write clears both.
        if (viewModel.isRestrictedSymbolTyped) {
            userInputEditText.setPopupError(resources.getString(R.string.name_format_error))
            userInputEditText.setErrorBackground()
        } else {
            userInputEditText.dismissErrorPopup()
            userInputEditText.resetBackground()
        }
        nextButton.isEnabled = viewModel.isButtonNextActive
        // The field is filled from state only while it is blank, such as a prefilled name on first
        // render, so later renders never overwrite what the user is typing.
        if (userInputEditText.text.isNotBlank()) {
            return
        }
        if (viewModel.name.isNotBlank()) {
            userInputEditText.setText(viewModel.name)
        }
    }
}
