/*
 * A checkable text view whose text color follows its checked state, using two colors read from XML
 * attributes.
 */
package com.zenrizo.clean.presentation.base.control

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatCheckedTextView
import androidx.core.content.ContextCompat
import com.zenrizo.R

class ButtonSelectable(context: Context, attrs: AttributeSet) :
        AppCompatCheckedTextView(context, attrs) {
    /**
     * Both colors stay 0 until applyAttributes runs. The defaults are white for checked and
     * textSecondary for unchecked.
     */
    private var checkedTextColor = 0
    private var uncheckedTextColor = 0

    init {
        applyAttributes(context, attrs)
        // Re-applies the current state now that the colors are loaded, so the first text color
        // matches whether the view starts checked.
        setChecked(isChecked)
    }

    private fun applyAttributes(context: Context, attrs: AttributeSet?) {
        if (attrs != null) {
            val array = context.theme.obtainStyledAttributes(
                    attrs, R.styleable.ButtonSelectable, 0, 0)
            try {
                uncheckedTextColor = array.getColor(R.styleable.ButtonSelectable_uncheckedTextColor,
                        ContextCompat.getColor(context, R.color.textSecondary))
                checkedTextColor = array.getColor(R.styleable.ButtonSelectable_checkedTextColor,
                        ContextCompat.getColor(context, R.color.white))
            } finally {
                array.recycle()
            }
        }
    }

    /**
     * The superclass stores the checked state first, then the matching color is picked.
     */
    override fun setChecked(checked: Boolean) {
        super.setChecked(checked)
        if (checked) {
            setTextColor(checkedTextColor)
        } else {
            setTextColor(uncheckedTextColor)
        }
    }
}
