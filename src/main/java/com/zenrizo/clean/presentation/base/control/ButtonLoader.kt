package com.zenrizo.clean.presentation.base.control

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat
import androidx.core.widget.TextViewCompat
import app.util.android.getDrawableWithDefault
import bindings.bindView
import com.zenrizo.R.color as ColorIds
import com.zenrizo.R.drawable as DrawableIds
import com.zenrizo.R.layout as LayoutIds
import com.zenrizo.R.style as StyleIds
import com.zenrizo.R.styleable as StyleableIds
import com.zenrizo.R.id as ViewIds

/**
 * Shows a text label and a spinner. While loading, the spinner is visible and the view is
 * disabled.
 */
class ButtonLoader(context: Context, attrs: AttributeSet) : ConstraintLayout(context, attrs) {
    private val textView by bindView<TextView>(ViewIds.textView)
    private val progressBar by bindView<ProgressBar>(ViewIds.progressBar)

    fun hideLoading() {
        progressBar.visibility = View.GONE
        isEnabled = true
    }

    fun showLoading() {
        progressBar.visibility = View.VISIBLE
        // A disabled clickable view still takes touches but does not fire its click listener, so
        // repeat taps are ignored until hideLoading.
        isEnabled = false
    }

    init {
        applyAttributes(context, attrs)
    }

    private fun applyAttributes(context: Context, attrs: AttributeSet?) {
        // Attaching to this view must come first, because the attribute code below reads
        // progressBar and textView.
        LayoutInflater.from(context).inflate(LayoutIds.buttonLoader, this, true)
        isClickable = true

        if (attrs != null) {
            val array = context.theme.obtainStyledAttributes(
                    attrs, StyleableIds.ButtonLoader, 0, 0)
            try {
                // SRC_IN keeps the spinner's shape and swaps its colour. White is used when no
                // colour is set.
                progressBar.indeterminateDrawable.colorFilter =
                        BlendModeColorFilterCompat.createBlendModeColorFilterCompat(
                        array.getColor(StyleableIds.ButtonLoader_indeterminateColor,
                        ContextCompat.getColor(context, ColorIds.white)),
                        BlendModeCompat.SRC_IN
                )
                background = array.getDrawableWithDefault(
                        context, StyleableIds.ButtonLoader_background, DrawableIds.buttonBackground)
                // An unset text attribute gives null, which leaves the label empty.
                textView.text = array.getString(StyleableIds.ButtonLoader_text)
                TextViewCompat.setTextAppearance(textView,
                        array.getResourceId(StyleableIds.ButtonLoader_textAppearance,
                                StyleIds.buttonTextAppearance))
                textView.setTextColor(array.getColor(StyleableIds.ButtonLoader_textColor,
                        ContextCompat.getColor(context, ColorIds.textPrimary)))
            } finally {
                // Recycled in finally so the TypedArray is released even if reading an attribute
                // throws.
                array.recycle()
            }
        }
    }
}
