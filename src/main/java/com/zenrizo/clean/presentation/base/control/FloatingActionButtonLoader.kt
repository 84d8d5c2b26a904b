/*
 * A floating button that swaps its icon for a tinted spinner while work runs. The constructor
 * inflates its layout and reads the spinner color, background and icon from XML attributes.
 * showLoading and hideLoading then toggle which of the two children is visible.
 */
package com.zenrizo.clean.presentation.base.control

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat
import app.util.android.getDrawableWithDefault
import bindings.bindView
import com.zenrizo.R

class FloatingActionButtonLoader(context: Context, attrs: AttributeSet) :
        ConstraintLayout(context, attrs) {
    private val icon by bindView<ImageView>(R.id.icon)
    private val progressBar by bindView<ProgressBar>(R.id.fabProgressBar)

    /**
     * These two calls show the icon and the spinner one at a time. Neither changes this view's
     * enabled state.
     */
    fun hideLoading() {
        progressBar.visibility = View.GONE
        icon.visibility = View.VISIBLE
    }

    fun showLoading() {
        progressBar.visibility = View.VISIBLE
        icon.visibility = View.GONE
    }

    init {
        applyAttributes(context, attrs)
    }

    private fun applyAttributes(context: Context, attrs: AttributeSet?) {
        // Inflation must come before the attribute block, because the icon and progress bar found
        // by id are children of this layout.
        LayoutInflater.from(context).inflate(R.layout.floatingActionButtonLoader, this, true)
        // Made clickable here, since a plain ConstraintLayout does not respond to taps by default.
        isClickable = true
        if (attrs != null) {
            context.theme.obtainStyledAttributes(attrs,
                    R.styleable.FloatingActionButtonLoader, 0, 0).apply {
                try {
                    val indeterminateColor = getColor(R.styleable.FloatingActionButtonLoader_indeterminateColor,
                            ContextCompat.getColor(context, R.color.white))
                    // SRC_IN recolors the spinner to the attribute color, white when unset, while
                    // keeping its shape.
                    progressBar.indeterminateDrawable.colorFilter =
                            BlendModeColorFilterCompat.createBlendModeColorFilterCompat(
                            indeterminateColor,
                            BlendModeCompat.SRC_IN
                    )
                    // R.drawable.fabBackground is passed as the default drawable.
                    background = this.getDrawableWithDefault(
                            context, R.styleable.FloatingActionButtonLoader_background,
                            R.drawable.fabBackground
                    )
                    // R.drawable.fabIcon is passed as the default icon.
                    icon.setImageDrawable(this.getDrawableWithDefault(
                            context, R.styleable.FloatingActionButtonLoader_icon,
                            R.drawable.fabIcon
                    ))
                } finally {
                    // Recycled in finally, so the TypedArray is released even when reading a
                    // resource throws.
                    recycle()
                }
            }
        }
    }
}
