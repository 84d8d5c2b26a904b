/*
 * Shows the name of the selected option from a list of filter options. Once bindDialog is called,
 * each tap opens a filter dialog seeded with the current data. When the dialog returns a different
 * list, the listener first gets the new selected index, then data is replaced, which refreshes the
 * label.
 */
package com.b21.feature.rewards.presentation.rewards.promoted.superlinks.chartfilter

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentManager
import bindings.bindView
import app.optionselector.OptionSelectorData
import com.zenrizo.clean.presentation.base.control.FilterDialogFragment
import com.zenrizo.R
import app.rewards.component.ResourceIds

class NewChartFilterView(
  context: Context, attrs: AttributeSet?
) : ConstraintLayout(context, attrs) {

  init {
    inflate(this.context, R.layout.chartFilter, this)
  }

  var data: List<OptionSelectorData> = listOf()
    set(value) {
      field = value
      // Throws if no entry is selected, so every list assigned here needs one selected option. The
      // initial empty list is stored without running this setter.
      filterName.text = value.first { it.isSelected }.name
    }

  private val filterName: TextView by bindView(ResourceIds.filterName)

  fun bindDialog(fragmentManager: FragmentManager, title: String, listener: FilterListener) {
    this.setOnClickListener {
      listener.onDialogOpened()
      val filterDialog = FilterDialogFragment.newInstance(title, data)
      filterDialog.setOnFiltersChangedListener { newData ->
        if (newData != data) {
          // The index comes from the new list and is reported before data changes; it is -1 if
          // nothing in newData is selected.
          listener.onFilterSelected(findSelectedIndex(newData))
          data = newData
        }
        filterDialog.dismiss()
      }
      filterDialog.show(fragmentManager, "chart_filter")
    }
  }

  private fun findSelectedIndex(list: List<OptionSelectorData>): Int =
    list.indexOfFirst { it.isSelected }

  interface FilterListener {
    fun onFilterSelected(index: Int)

    fun onDialogOpened()
  }
}
