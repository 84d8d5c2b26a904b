/*
 * A text field with a clear icon that shows only while the field holds text. The constructor
 * inflates the layout, then applies the hint and IME options from XML. It also attaches a watcher
 * that toggles the icon and passes each new text to the optional listener. RxBinding observables
 * give callers streams of text changes and editor actions from the same inner EditText.
 */
package com.zenrizo.clean.presentation.base.control

import android.content.Context
import android.content.res.TypedArray
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import bindings.bindView
import com.jakewharton.rxbinding3.widget.TextViewEditorActionEvent
import com.jakewharton.rxbinding3.widget.afterTextChangeEvents
import com.jakewharton.rxbinding3.widget.editorActionEvents
import io.reactivex.Observable
import com.zenrizo.R

class ClearableEditText(context: Context, attrs: AttributeSet) : ConstraintLayout(context, attrs) {
    private val field by bindView<EditText>(R.id.editText)
    private val clearIcon: ImageView by bindView<ImageView>(R.id.clearIcon)

    /**
     * Called after every text change, including clears and programmatic setText, with the full
     * current text.
     */
    var listener: TextListener? = null

    init {
        applyAttributes(context, attrs)
    }

    private fun applyAttributes(context: Context, attrs: AttributeSet?) {
        LayoutInflater.from(context).inflate(R.layout.clearableEditText, this, true)

        if (attrs != null) {
            context.theme.obtainStyledAttributes(attrs, R.styleable.ClearableEditText, 0, 0)
                    .apply {
                        try {
                            setupControls(this)
                        } finally {
                            recycle()
                        }
                    }
        }
    }

    /**
     * The unused view parameter lets this function be passed as a click listener reference.
     */
    private fun onClearClick(@Suppress("UNUSED_PARAMETER") view: View) {
        clearText()
    }

    fun clearText() {
        // Clearing runs the watcher with empty text, which hides the icon and sends an empty
        // string to the listener.
        field.text.clear()
    }

    private fun setupControls(array: TypedArray) {
        val textWatcher = object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                val text = s.toString()
                clearIcon.visibility = if (text.isNotEmpty()) View.VISIBLE else View.GONE
                listener?.onTextChanged(text)
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
        }
        clearIcon.setOnClickListener(::onClearClick)
        field.hint = array.getString(R.styleable.ClearableEditText_hint)
        // Only positive values are applied. A missing attribute yields -1, and 0 is skipped too,
        // so the layout's own imeOptions stay in place.
        array.getInt(R.styleable.ClearableEditText_imeOptions, -1).apply {
            if (this > 0) {
                field.imeOptions = this
            }
        }
        field.addTextChangedListener(textWatcher)
    }

    fun textChanges(): Observable<String> =
            field.afterTextChangeEvents().map { it.editable.toString() }

    fun editorActions(): Observable<TextViewEditorActionEvent> =
            field.editorActionEvents()

    fun getImeAction(): Int {
        return field.imeActionId
    }

    fun setImeAction(imeAction: Int) {
        field.setImeActionLabel(null, imeAction)
    }

    fun setOnFocusListener(onFocusListener: View.OnFocusChangeListener) {
        field.onFocusChangeListener = onFocusListener
    }

    fun setText(text: String) {
        // Skipping identical text avoids firing the watcher and moving the cursor. Otherwise the
        // cursor goes to the end, for example index 5 for hello.
        if (field.text.toString() != text) {
            field.setText(text)
            field.setSelection(text.length)
        }
    }

    fun getText(): String {
        return field.text.toString()
    }

    interface TextListener {
        fun onTextChanged(text: String)
    }
}
