/*
 * Wraps an EditText in a styled box that is configured once from XML attributes on inflation. The
 * attributes cover input type, allowed digits, hint, icons, colors, backgrounds, a length limit
 * and a right-hand button. That button either toggles password masking or clears the text, and the
 * toggle wins if both are requested. Focus changes scale and raise the box. InputBoxTextWatcher
 * reacts to each edit through the companion's internal accessors, updating the clear button, the
 * character counter and the background. Callers read the text directly or as an RxJava observable,
 * and can switch to an error background or show an error popup under the field.
 */
package com.zenrizo.clean.presentation.base.control

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.content.res.TypedArray
import android.graphics.drawable.Drawable
import android.text.InputFilter
import android.text.InputFilter.LengthFilter
import android.text.InputType
import android.text.method.DigitsKeyListener
import android.text.method.PasswordTransformationMethod
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.widget.TextViewCompat
import com.jakewharton.rxbinding3.widget.afterTextChangeEvents
import com.jakewharton.rxbinding3.widget.TextViewAfterTextChangeEvent
import bindings.bindView
import com.zenrizo.R
import app.util.android.getDrawableWithDefault
import app.util.android.getOptionalDrawable
import app.widget.ErrorPopup
import kotlin.math.roundToInt
import io.reactivex.Observable

class InputBox(context: Context, attrs: AttributeSet) : ConstraintLayout(context, attrs) {

    private val fieldView: EditText by bindView(R.id.field)

    private val rightButtonView: ImageView by bindView(R.id.rightButton)

    private val charCounterView: TextView by bindView(R.id.charCounter)

    /**
     * The password drawables are assigned only in setupPasswordToggle and read only by the toggle
     * it installs. The two background drawables are assigned in setupControls.
     */
    private lateinit var passwordHiddenDrawable: Drawable
    private lateinit var passwordShownDrawable: Drawable
    private lateinit var errorBackgroundDrawable: Drawable
    private lateinit var normalBackgroundDrawable: Drawable

    /**
     * Zero means no limit: no LengthFilter is added and the watcher writes no counter.
     */
    private var maxLength = 0

    /**
     * Only the text watcher reads this, and when it is true the character counter is suppressed.
     * The focus animation runs whatever this holds.
     */
    private var focusAnimated = false

    private var clearEnabled = false
    var clearListener: (() -> Unit)? = null

    private val errorPopup = ErrorPopup(context)

    /**
     * Must stay above the init block. Property initializers and init blocks run in declaration
     * order, and setupControls registers this watcher, which would not yet be assigned if it were
     * declared later.
     */
    private val textWatcher = InputBoxTextWatcher(this)

    init {
        init(context, attrs)
    }

    /**
     * On focus the box grows to 102.5% and its translationZ rises to 10. On blur it returns to
     * full scale and translationZ 3, and an open error popup is closed.
     */
    private fun animateFocus(hasFocus: Boolean) {
        if (hasFocus) {
            val animatorSet = AnimatorSet()
            animatorSet.play(ObjectAnimator.ofFloat(this, "scaleX", 1.025f))
                    .with(ObjectAnimator.ofFloat(this, "scaleY", 1.025f))
                    .with(ObjectAnimator.ofFloat(this, "translationZ", 10f))
            animatorSet.start()
        } else {
            if (errorPopup.isShowing) {
                errorPopup.dismiss()
            }
            val animatorSet = AnimatorSet()
            animatorSet.play(ObjectAnimator.ofFloat(this, "scaleX", 1f))
                    .with(ObjectAnimator.ofFloat(this, "scaleY", 1f))
                    .with(ObjectAnimator.ofFloat(this, "translationZ", 3f))
            animatorSet.start()
        }
    }

    fun addFilter(filter: InputFilter) {
        // The filters array cannot grow in place, so this builds a copy with the filter appended
        // and assigns it back.
        fieldView.filters += filter
    }

    fun dismissErrorPopup() = errorPopup.dismiss()

    private fun init(context: Context, attrs: AttributeSet?) {
        LayoutInflater.from(context).inflate(R.layout.inputBox, this, true)
        // The constructor never passes null, but without attrs setupControls would not run, and
        // that method is what fills the lateinit backgrounds.
        if (attrs != null) {
            val a = context.theme.obtainStyledAttributes(attrs, R.styleable.inputBox, 0, 0)
            // recycle runs even if setup throws, returning the TypedArray to its pool.
            try { setupControls(a) } finally { a.recycle() }
        }
    }

    private fun setupControls(a: TypedArray) {
        fieldView.setImeOptions(a.getInt(R.styleable.inputBox_imeOptions, EditorInfo.IME_ACTION_NONE))
        val digits = a.getString(R.styleable.inputBox_digits)
        // Restricts the characters that can be typed to those in the digits attribute, when one is
        // given.
        if (digits != null && digits.isNotEmpty())
            fieldView.setKeyListener(DigitsKeyListener.getInstance(a.getString(R.styleable.inputBox_digits)!!))
        fieldView.setInputType(a.getInt(R.styleable.inputBox_inputType, InputType.TYPE_CLASS_TEXT))
        focusAnimated = a.getBoolean(R.styleable.inputBox_focusAnimated, false)
        fieldView.setOnFocusChangeListener { _, hasFocus ->
            animateFocus(hasFocus)
        }
        normalBackgroundDrawable = a.getDrawableWithDefault(context,
                R.styleable.inputBox_normalBackground, R.drawable.normalBackground)
        errorBackgroundDrawable = a.getDrawableWithDefault(context,
                R.styleable.inputBox_errorBackground, R.drawable.errorBackground)
        background = normalBackgroundDrawable

        fieldView.setHint(a.getString(R.styleable.inputBox_hint))
        val startIcon = a.getOptionalDrawable(context, R.styleable.inputBox_startDrawable)
        val endIcon = a.getOptionalDrawable(context, R.styleable.inputBox_endDrawable)
        // Relative placement puts the start icon on the right in right-to-left layouts. The
        // padding is set only when at least one icon exists.
        if (startIcon != null || endIcon != null) {
            fieldView.setCompoundDrawablesRelativeWithIntrinsicBounds(startIcon, null, endIcon, null)
            fieldView.setCompoundDrawablePadding(context.getResources()
                    .getDimension(R.dimen.compoundDrawablePadding).roundToInt())
        }

        maxLength = a.getInt(R.styleable.inputBox_maxLength, 0)
        // Appended to the existing filters instead of replacing them.
        if (maxLength > 0) fieldView.setFilters(fieldView.filters + LengthFilter(maxLength))

        // Only one of the two buttons can be active. With both flags set, the password toggle is
        // chosen and the clear button stays unwired.
        if (a.getBoolean(R.styleable.inputBox_showPasswordToggle, false)) {
            setupPasswordToggle(a)
        } else if (a.getBoolean(R.styleable.inputBox_clearButtonEnabled, false)) {
            setupClearButton(a)
        }

        TextViewCompat.setTextAppearance(fieldView, a.getResourceId(R.styleable.inputBox_textAppearance,
                R.style.field))
        TextViewCompat.setTextAppearance(charCounterView,
                a.getResourceId(R.styleable.inputBox_charCounterTextAppearance, R.style.counter))
        fieldView.addTextChangedListener(textWatcher)
        // Colors are applied after the text appearances, so the attribute colors, or their
        // defaults, override any color those styles set.
        setTextColors(a)
    }

    private fun updateRightButtonVisibility(text: String) {
        // INVISIBLE rather than GONE, so the button keeps its place in the layout while hidden.
        if (text.isNotEmpty()) rightButtonView.visibility = View.VISIBLE
        else rightButtonView.visibility = View.INVISIBLE
    }

    private fun setTextColors(a: TypedArray) {
        fieldView.setTextColor(a.getColor(R.styleable.inputBox_textColor, ContextCompat.getColor(context,
                R.color.colorText)))
        fieldView.setHintTextColor(a.getColor(R.styleable.inputBox_hintTextColor, ContextCompat.getColor(
                context, R.color.colorHint)))
        charCounterView.setTextColor(a.getColor(R.styleable.inputBox_charCounterTextColor,
                ContextCompat.getColor(context, R.color.colorCounter)))
    }

    private fun setupClearButton(a: TypedArray) {
        rightButtonView.setImageDrawable(a.getDrawableWithDefault(context, R.styleable.inputBox_clearDrawable,
                R.drawable.clear))
        // Clearing the text runs the text watcher, which hides this button again, before
        // clearListener is called.
        rightButtonView.setOnClickListener {
            fieldView.text.clear()
            clearListener?.invoke()
        }
        clearEnabled = true
    }

    private fun setupPasswordToggle(a: TypedArray) {
        passwordShownDrawable = a.getDrawableWithDefault(context,
                R.styleable.inputBox_passwordShownDrawable, R.drawable.passwordShown)
        passwordHiddenDrawable = a.getDrawableWithDefault(context,
                R.styleable.inputBox_passwordHiddenDrawable, R.drawable.passwordHidden)
        rightButtonView.visibility = View.VISIBLE
        rightButtonView.setOnClickListener { togglePasswordVisibility() }
        // The field starts masked and shows the hidden-state icon.
        rightButtonView.setImageDrawable(passwordHiddenDrawable)
        fieldView.setTransformationMethod(PasswordTransformationMethod())
    }

    private fun togglePasswordVisibility() {
        // When masking is on, it is removed and the shown icon appears; otherwise masking and the
        // hidden icon are restored.
        val passwordVisible = fieldView.transformationMethod is PasswordTransformationMethod
        if (passwordVisible) {
            rightButtonView.setImageDrawable(passwordShownDrawable)
            fieldView.setTransformationMethod(null)
        } else {
            rightButtonView.setImageDrawable(passwordHiddenDrawable)
            fieldView.setTransformationMethod(PasswordTransformationMethod())
        }
        // Places the cursor after the last character once the masking has changed.
        fieldView.setSelection(fieldView.text.length)
    }

    fun resetBackground() {
        background = normalBackgroundDrawable
    }

    fun setErrorBackground() {
        background = errorBackgroundDrawable
    }

    fun setCharCounterVisible(visible: Boolean) {
        if (visible) charCounterView.visibility = View.VISIBLE
        else charCounterView.visibility = View.GONE
    }

    /**
     * Each access builds a new observable. RxBinding's afterTextChangeEvents emits the current
     * text on subscription, before any edit.
     */
    val editTextObservable: Observable<String> get() = fieldView.afterTextChangeEvents()
            .map(ChangeEventToText)

    val editText: EditText get() = fieldView

    val text: String get() = fieldView.text.toString()

    fun setHint(text: String) {
        fieldView.setHint(text)
    }

    fun setOnEditorActionListener(listener: TextView.OnEditorActionListener) {
        this.fieldView.setOnEditorActionListener(listener)
    }

    /**
     * Replaces the listener set in setupControls, so the focus animation and the popup dismissal
     * stop.
     */
    fun setOnFocusListener(listener: View.OnFocusChangeListener) {
        this.fieldView.onFocusChangeListener = listener
    }

    /**
     * The popup is anchored just below the field.
     */
    fun setPopupError(msg: String) {
        errorPopup.showMessage(msg)
        errorPopup.showAsDropDown(fieldView)
    }

    fun setText(text: String?) {
        this.fieldView.setText(text)
    }

    /**
     * Skipping an equal value avoids running the text watcher and moving the cursor when nothing
     * has changed.
     */
    fun setTextIfDifferent(text: String) {
        if (text != this.text) setText(text)
    }

    /**
     * Internal accessors through which InputBoxTextWatcher reads the box's private state.
     */
    companion object {

        internal fun updateClearButtonForText(box: InputBox, text: String) {
            box.updateRightButtonVisibility(text)
        }

        internal fun isFocusAnimated(box: InputBox) : Boolean {
            return box.focusAnimated
        }

        internal fun isClearEnabled(box: InputBox) : Boolean {
            return box.clearEnabled
        }

        internal fun maxLengthOf(box: InputBox) : Int {
            return box.maxLength
        }

        internal fun charCounterOf(box: InputBox) : TextView {
            return box.charCounterView
        }
    }

    private object ChangeEventToText: (TextViewAfterTextChangeEvent) -> String {
        override fun invoke(event: TextViewAfterTextChangeEvent) : String {
            // The editable may be null; a null value becomes "null" as in String.valueOf
            val editable: Any? = event.editable
            return editable.toString()
        }
    }
}
