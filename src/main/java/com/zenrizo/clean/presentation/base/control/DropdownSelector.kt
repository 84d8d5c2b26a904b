/*
 * A tappable field that shows the name of the selected option, or a placeholder, and opens a
 * FilterDialogFragment to choose among the options. bindOptions stores the list and wires up the
 * click. The dialog's result replaces the list through setData, which also refreshes the shown
 * text and its color. The caller then receives the index of the first selected entry.
 */
package com.zenrizo.clean.presentation.base.control

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import bindings.bindView
import app.optionselector.OptionSelectorData
import com.zenrizo.R

class DropdownSelector(context: Context, attrs: AttributeSet) : ConstraintLayout(context, attrs) {

    private val selectedText by bindView<TextView>(R.id.selectedText)

    /**
     * The selection lives in the isSelected flags of these entries, not in a separate index.
     */
    private var options: List<OptionSelectorData> = listOf()
    private var defaultText: String? = null

    init {
        applyAttributes(context, attrs)
    }

    private fun applyAttributes(context: Context, attrs: AttributeSet?) {
        LayoutInflater.from(context).inflate(R.layout.dropdownSelector, this, true)

        if (attrs != null) {
            context.theme.obtainStyledAttributes(attrs, R.styleable.DropdownSelector, 0, 0)
                    .apply {
                        try {
                            this.getString(R.styleable.DropdownSelector_defaultText).also {
                                // With no defaultText attribute, the shared placeholder string is
                                // used and shown until options are set.
                                defaultText = it ?: context.getString(R.string.dropdownPlaceholder)
                                selectedText.text = defaultText
                            }
                        } finally {
                            this.recycle()
                        }
                    }
        }

        // This is set outside the attribute branch, so the background is applied even when no
        // attributes are given.
        background = ContextCompat.getDrawable(context, R.drawable.dropdownBackground)
    }

    private fun getSelectedOption(): OptionSelectorData? = options.firstOrNull { it.isSelected }

    private fun showOptionsDialog(fragmentManager: FragmentManager, onOptionSelected:
    (Int) -> Unit,
                                  @Suppress("UNUSED_PARAMETER") view: View) {
        val title = context.getString(R.string.dropdownPlaceholder)
        val filterDialog = FilterDialogFragment.newInstance(title, options)
        with (filterDialog) {
            setOnFiltersChangedListener { newData ->
                if (newData != this@DropdownSelector.options) {
                    this@DropdownSelector.setData(newData)
                    val index = this@DropdownSelector.options.indexOfFirst { it.isSelected }
                    // An index of -1 means no entry is selected, so the callback is skipped.
                    if (index > -1) {
                        onOptionSelected(index)
                    }
                }
                dismiss()
            }
            show(fragmentManager, "option_selector")
        }
    }

    fun bindOptions(fragmentManager: FragmentManager, options: List<OptionSelectorData>,
                    onOptionSelectedListener: (Int) -> Unit) {
        setData(options)
        setOnClickListener { sender ->
            showOptionsDialog(fragmentManager, onOptionSelectedListener, sender)
        }
    }

    fun setData(options: List<OptionSelectorData>) {
        this.options = options
        val selectedName = getSelectedOption()?.name
        if (selectedName != null) {
            selectedText.text = selectedName
            selectedText.setTextColor(ContextCompat.getColor(context, R.color.textPrimary))
        } else {
            selectedText.text = this.defaultText ?: context.getString(R.string.dropdownPlaceholder)
            selectedText.setTextColor(ContextCompat.getColor(context, R.color.textHint))
        }
    }

    fun getData(): List<OptionSelectorData> {
        return this.options
    }
}
