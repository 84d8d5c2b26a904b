/*
 * Adapter base for grids in which every item occupies one column and adapter positions match item
 * indices directly; each holder must be a CheckableItemViewHolder, since binding casts it.
 */
package com.b21.feature.filterpostsections.presentation

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

abstract class SingleSpanAdapter :
    Adapter<RecyclerView.ViewHolder>() {

    private val spanLookup = SingleSpanSizeLookup()

    override fun getSpanSizeLookup(): GridLayoutManager.SpanSizeLookup {
        return spanLookup
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        val items = getItems()
        (holder as CheckableItemViewHolder).bind(items[position])
    }

    class SingleSpanSizeLookup : GridLayoutManager.SpanSizeLookup() {
        override fun getSpanSize(position: Int): Int {
            return 1
        }
    }
}
