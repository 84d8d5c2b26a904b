/*
 * Shows a single-choice list of named options in a RecyclerView. Each bound row gets a click
 * callback that sends its name back to the adapter. The adapter then rebuilds the whole list with
 * only matching names selected and refreshes every row. Finally it passes the new list to the
 * listener set through setOnDataChangedListener.
 */
package app.optionselector

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import bindings.bindView
import com.zenrizo.R

class OptionSelectorAdapter : RecyclerView.Adapter<OptionSelectorAdapter.OptionSelectorViewHolder>() {

    private var options: List<OptionSelectorData> = listOf()

    private var onDataChangedListener: ((List<OptionSelectorData>) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OptionSelectorViewHolder =
        OptionSelectorViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.optionSelector, parent, false))

    override fun onBindViewHolder(holder: OptionSelectorViewHolder, position: Int) =
        holder.bind(options[position], ::updateAdapterData)

    fun setOptions(options: List<OptionSelectorData>) {
        this.options = options
        // A full data change rebinds every visible row, so each row picks up its new selection
        // state and click callback.
        notifyDataSetChanged()
    }

    fun setOnDataChangedListener(listener: ((List<OptionSelectorData>) -> Unit)?) {
        this.onDataChangedListener = listener
    }

    override fun getItemCount(): Int = options.size

    // Marks only the option with the given name as selected and reports the new list.
    private fun updateAdapterData(selectedOption: String) {
        setOptions(this.options.map { OptionSelectorData(it.name, it.name == selectedOption) })
        // Runs after setOptions so the listener receives the rebuilt list; with no listener set,
        // the change is only shown on screen.
        onDataChangedListener?.invoke(this.options)
    }

    class OptionSelectorViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        private val name: TextView by bindView(R.id.name)

        private val selection: ImageView by bindView(R.id.selection)

        fun bind(optionSelectorData: OptionSelectorData, listener: ((String) -> Unit)) {
            name.text = optionSelectorData.name
            selection.isSelected = optionSelectorData.isSelected
            // The name sent back is read from the TextView as displayed, and options that share
            // that name are all marked selected together.
            itemView.setOnClickListener { listener(name.text.toString()) }
        }
    }
}
