package com.zenrizo.clean.presentation.base.view

import android.content.Context
import android.util.AttributeSet
import android.widget.Checkable
import androidx.appcompat.widget.AppCompatTextView

/**
 * A text view that holds a checked state and shows it through android:state_checked (a choice
 * button of the gender and age form).
 */
class CheckableTextView(context: Context, attrs: AttributeSet?) : AppCompatTextView(context, attrs), Checkable {

  private var checked = false

  override fun isChecked(): Boolean = checked

  override fun setChecked(checked: Boolean) {
    if (this.checked != checked) {
      this.checked = checked
      refreshDrawableState()
    }
  }

  override fun toggle() = setChecked(!checked)

  override fun onCreateDrawableState(extraSpace: Int): IntArray {
    val state = super.onCreateDrawableState(extraSpace + 1)
    if (checked) mergeDrawableStates(state, intArrayOf(android.R.attr.state_checked))
    return state
  }
}
