/*
 * A compound button that inflates basic_button into itself, then styles its title, icon,
 * background, enabled state and progress wheel from BasicButton attributes. showProgress and
 * hideProgress swap the title for the progress wheel and toggle the enabled state. The enabled
 * state goes through the setEnabled override, so the title dims along with it. The text can be
 * changed later by resource id or by string.
 */
package com.zenrizo.clean.presentation.base.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.widget.TextViewCompat
import com.pnikosis.materialishprogress.ProgressWheel
import com.zenrizo.R
import app.util.android.getOptionalDrawable

class BasicButton(context: Context, attr: AttributeSet?) : RelativeLayout(context, attr) {

    private val title: TextView
    private val progressBar: ProgressWheel

    init {
        LayoutInflater.from(context).inflate(R.layout.basic_button,
                this, true)
        // The !! makes construction fail if the layout lacks these ids. Both fields must be
        // assigned before applyAttributes reads them.
        title = findViewById(R.id.button_title)!!
        progressBar = findViewById(R.id.button_progressbar)!!
        attr?.also { applyAttributes(it) }
    }

    private fun applyAttributes(attrs: AttributeSet) {
        // The icon is only needed while styling, so it is looked up here rather than kept as a
        // field.
        val icon: ImageView = findViewById(R.id.button_icon)!!
        context.theme.obtainStyledAttributes(attrs, R.styleable.BasicButton, 0, 0)
                .apply {
                    try {
                        // The text appearance is applied before the explicit color, so the
                        // textColor attribute, or its button_text default, overrides any color the
                        // appearance sets.
                        TextViewCompat.setTextAppearance(title, getResourceId(R.styleable.BasicButton_textAppearance,
                                R.style.button_text))
                        // When the attribute is absent, getString yields null, and the title shows
                        // no text.
                        title.text = getString(R.styleable.BasicButton_text)
                        title.setTextColor(getColor(R.styleable.BasicButton_textColor,
                                ContextCompat.getColor(context, R.color.button_text)))
                        icon.setImageDrawable(getOptionalDrawable(context, R.styleable.BasicButton_icon))
                        background = getOptionalDrawable(context, R.styleable.BasicButton_background)
                        // This goes through the overridden setEnabled, so the title's enabled flag
                        // and alpha follow the attribute too.
                        isEnabled = getBoolean(R.styleable.BasicButton_enabled, true)
                        progressBar.setBarColor(getColor(R.styleable.BasicButton_progressColor,
                                ContextCompat.getColor(context, R.color.primary_text)))
                    } finally {
                        recycle()
                    }
                }
    }

    fun showProgress() {
        // INVISIBLE rather than GONE keeps the title's space, so the button keeps its size while
        // the wheel spins.
        title.visibility = View.INVISIBLE
        progressBar.visibility = View.VISIBLE
        isEnabled = false
    }

    fun hideProgress() {
        title.visibility = View.VISIBLE
        progressBar.visibility = View.INVISIBLE
        isEnabled = true
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        title.isEnabled = enabled
        // An alpha of 0.26 dims the disabled title; the progress wheel's alpha is not touched.
        title.alpha = if (enabled) 1f else .26f
    }

    fun setText(resId: Int) {
        title.setText(resId)
    }

    fun setText(text: String) {
        title.text = text
    }
}
