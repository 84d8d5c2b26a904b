/*
 * A titled horizontal list. It inflates horizontal_list_with_title into this ConstraintLayout,
 * styles the title and an optional action label from HorizontalListWithTitleView attributes, and
 * gives the RecyclerView a horizontal LinearLayoutManager. The child views are resolved by id
 * through bindView. setItems passes data to the list's adapter through the DataCallback interface
 * and creates an adapter only when none is attached yet.
 */
package com.zenrizo.clean.presentation.base.view

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.widget.TextViewCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import bindings.bindView
import kotlin.math.roundToInt
import com.zenrizo.R
import app.util.android.getOptionalDrawable
import app.widget.DataCallback

class HorizontalListWithTitleView(context: Context, attributeSet: AttributeSet) :
    ConstraintLayout(context, attributeSet) {

  private val title: TextView by bindView(R.id.titleId)

  private val actionText: TextView by bindView(R.id.actionTextId)

  private val list: RecyclerView by bindView(R.id.listId)

  init {
    initView(context, attributeSet)
  }

  private fun initView(context: Context, attrs: AttributeSet?) {
    LayoutInflater.from(context).inflate(R.layout.horizontal_list_with_title, this, true)
    // All styling, including the list's layout manager, happens in setupView, so it depends on
    // this branch running with non-null attributes.
    attrs?.also {
      context.theme.obtainStyledAttributes(attrs, R.styleable.HorizontalListWithTitleView, 0, 0).apply {
        try {
          setupView(this)
        } finally {
          this.recycle()
        }
      }
    }
  }

  private fun setupView(typedArray: TypedArray) {
    with(typedArray) {
      // The appearance comes before the explicit color, so titleTextColor, or its primary_text
      // default, overrides any color the style sets.
      TextViewCompat.setTextAppearance(title,
          getResourceId(R.styleable.HorizontalListWithTitleView_titleTextAppearance, R.style.list_title))
      title.setTextColor(
          getColor(R.styleable.HorizontalListWithTitleView_titleTextColor,  ContextCompat.getColor(context, R.color.primary_text)))

      TextViewCompat.setTextAppearance(actionText,
          getResourceId(R.styleable.HorizontalListWithTitleView_actionTextAppearance, R.style.list_action)
      )
      actionText.setTextColor(
          getColor(R.styleable.HorizontalListWithTitleView_actionTextColor, ContextCompat.getColor(context, R.color.primary_text))
      )
      // The drawable and its padding are set only when the attribute resolves to a drawable; it
      // goes on the right side of the action text.
      getOptionalDrawable(context, R.styleable.HorizontalListWithTitleView_actionDrawable)?.let {
        actionText.setCompoundDrawablesWithIntrinsicBounds(null, null, it, null)
        actionText.compoundDrawablePadding =
            context.resources.getDimension(R.dimen.horizontal_list_with_title_drawable_margin).roundToInt()
      }

      title.text = getString(R.styleable.HorizontalListWithTitleView_title)
      // The action stays visible unless the attribute is explicitly false.
      setActionVisible(getBoolean(R.styleable.HorizontalListWithTitleView_actionVisible, true))
      actionText.text = getString(R.styleable.HorizontalListWithTitleView_actionText)

      // A horizontal, non-reversed layout; items are laid out left to right.
      list.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
    }
  }

  fun setActionVisible(isVisible: Boolean) {
    actionText.visibility = if (isVisible) View.VISIBLE else View.GONE
  }

  // Reuses the current adapter when there is one, otherwise creates and attaches a new one.
  fun <T, S> setItems(creator: () -> T, data: S)
          where T : RecyclerView.Adapter<*>, T : DataCallback<S> {
    // T is not reified, so an existing adapter is taken as T without a runtime type check.
    // accept(data) runs before setAdapter, so a newly created adapter is attached already holding
    // its data; later calls only pass new data to it.
    list.run {
      (adapter as? T ?: creator()).also { it.accept(data) }.also { adapter ?: setAdapter(it) }
    }
  }
}
