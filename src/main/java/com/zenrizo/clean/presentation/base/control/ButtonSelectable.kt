package com.zenrizo.clean.presentation.base.control

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatCheckedTextView
import androidx.core.content.ContextCompat
import com.zenrizo.R.color as ColorIds
import com.zenrizo.R.styleable as StyleableIds

class ButtonSelectable(context: Context, attrs: AttributeSet) :
        AppCompatCheckedTextView(context, attrs) {
    /**
     * Both colours are read once during construction. After that, only setChecked applies them.
     */
    private var checkedTextColor = 0
    private var uncheckedTextColor = 0

    init {
        applyAttributes(context, attrs)
        setChecked(isChecked)
    }

    private fun applyAttributes(context: Context, attrs: AttributeSet?) {
        if (attrs != null) {
            val array = context.theme.obtainStyledAttributes(
                    attrs, StyleableIds.ButtonSelectable, 0, 0)
            try {
                uncheckedTextColor = array.getColor(StyleableIds.ButtonSelectable_uncheckedTextColor,
                        ContextCompat.getColor(context, ColorIds.textSecondary))
                checkedTextColor = array.getColor(StyleableIds.ButtonSelectable_checkedTextColor,
                        ContextCompat.getColor(context, ColorIds.white))
            } finally {
                // Recycled in finally so the TypedArray is released even if a colour lookup
                // throws.
                array.recycle()
            }
        }
    }

    /**
     * Every change of checked state also switches the text colour, so the colour always matches
     * the state.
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
