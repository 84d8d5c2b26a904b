/*
 * A button-like view that overlays a progress spinner while some work runs. The constructor
 * inflates its own layout, then reads XML attributes for the spinner color, background, label,
 * text appearance and text color. Callers switch between showLoading and hideLoading, and each
 * call changes the spinner visibility and the enabled state together.
 */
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
import com.zenrizo.R

class ButtonLoader(context: Context, attrs: AttributeSet) : ConstraintLayout(context, attrs) {
    private val textView by bindView<TextView>(R.id.textView)
    private val progressBar by bindView<ProgressBar>(R.id.progressBar)

    fun hideLoading() {
        progressBar.visibility = View.GONE
        isEnabled = true
    }

    /**
     * The label stays visible under the spinner, and disabling the view keeps taps from reaching
     * its click listener until hideLoading runs.
     */
    fun showLoading() {
        progressBar.visibility = View.VISIBLE
        isEnabled = false
    }

    init {
        applyAttributes(context, attrs)
    }

    private fun applyAttributes(context: Context, attrs: AttributeSet?) {
        // Inflation must come first, because the textView and progressBar found by id are children
        // of this layout and exist only once it is attached here.
        LayoutInflater.from(context).inflate(R.layout.buttonLoader, this, true)
        isClickable = true

        if (attrs != null) {
            val array = context.theme.obtainStyledAttributes(
                    attrs, R.styleable.ButtonLoader, 0, 0)
            try {
                progressBar.indeterminateDrawable.colorFilter =
                        BlendModeColorFilterCompat.createBlendModeColorFilterCompat(
                        array.getColor(R.styleable.ButtonLoader_indeterminateColor,
                        ContextCompat.getColor(context, R.color.white)),
                        BlendModeCompat.SRC_IN
                )
                background = array.getDrawableWithDefault(
                        context, R.styleable.ButtonLoader_background, R.drawable.buttonBackground)
                textView.text = array.getString(R.styleable.ButtonLoader_text)
                // The text appearance is applied before the explicit text color, so the color
                // attribute, which defaults to textPrimary, overrides any color in the style.
                TextViewCompat.setTextAppearance(textView,
                        array.getResourceId(R.styleable.ButtonLoader_textAppearance,
                                R.style.buttonTextAppearance))
                textView.setTextColor(array.getColor(R.styleable.ButtonLoader_textColor,
                        ContextCompat.getColor(context, R.color.textPrimary)))
            } finally {
                array.recycle()
            }
        }
    }
}
