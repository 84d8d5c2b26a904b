/*
 * Base RecyclerView adapter that holds the current list of checkable items: setItems replaces the
 * whole list and triggers a full rebind, the item count follows the list size, and subclasses
 * supply the grid span lookup.
 */
package com.b21.feature.filterpostsections.presentation

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.b21.feature.filterpostsections.presentation.FilterPostsContract.CheckableItem

abstract class Adapter<T : RecyclerView.ViewHolder> : RecyclerView.Adapter<T>() {

    private var _items: List<CheckableItem> =
        emptyList()
    fun getItems(): List<CheckableItem> = _items
    fun setItems(value: List<CheckableItem>) {
        _items = value
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return _items.size
    }

    abstract fun getSpanSizeLookup(): GridLayoutManager.SpanSizeLookup
}
