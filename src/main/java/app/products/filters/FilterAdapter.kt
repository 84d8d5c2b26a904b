/*
 * Shows filter selections as text rows and reports taps through FilterListener. setFilters
 * replaces the whole list and notifies that all rows changed. Stable ids come from each filter's
 * type, and each row's look depends on whether that type is Gender.
 */
package app.products.filters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.filter.FilterType
import com.zenrizo.R

class FilterAdapter(
    private val listener: FilterListener
) : RecyclerView.Adapter<FilterAdapter.FilterViewHolder>() {

    private var filters: List<FilterSelection> = emptyList()

    init {
        // Stable ids let RecyclerView keep rows matched across notifyDataSetChanged. This call
        // must come before an observer is registered, which is why it is made in init.
        setHasStableIds(true)
    }

    override fun onBindViewHolder(holder: FilterViewHolder, position: Int) {
        val filter = filters[position]
        holder.bind(filter)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FilterViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.filterItem, parent, false)
        return FilterViewHolder(view, listener)
    }

    fun setFilters(value: List<FilterSelection>) {
        this.filters = value
        this.notifyDataSetChanged()
    }

    override fun getItemCount(): Int = filters.size

    override fun getItemId(position: Int): Long {
        // The id is the FilterType ordinal, so ids stay unique only while each type appears at
        // most once. For example, two Gender entries would share one id.
        return filters[position].type.ordinal.toLong()
    }

    interface FilterListener {
        fun onFilterSelected(filter: FilterSelection)
    }

    class FilterViewHolder(view: View, private val listener: FilterListener) : RecyclerView.ViewHolder(view) {

        /**
         * The cast assumes the root of filterItem is a TextView; any other root throws
         * ClassCastException here.
         */
        private val label = view as TextView

        fun bind(filter: FilterSelection) {
            val smallPadding = label.context.resources.getDimensionPixelOffset(R.dimen.smallPadding)
            val largePadding = label.context.resources.getDimensionPixelOffset(R.dimen.largePadding)
            // Gender rows get no dropdown icon, a small start padding and a disabled label. Every
            // other type gets the icon, a large start padding and an enabled label.
            val hasIcon = filter.type != FilterType.Gender

            label.text = filter.name
            // A 0 in a drawable slot means no drawable.
            label.setCompoundDrawablesRelativeWithIntrinsicBounds(if (hasIcon) R.drawable.dropdown else 0, 0, 0, 0)
            label.setPaddingRelative(if (hasIcon) largePadding else smallPadding, largePadding, smallPadding, largePadding)
            label.isEnabled = hasIcon
            label.setOnClickListener({ listener.onFilterSelected(filter) })
        }
    }
}
