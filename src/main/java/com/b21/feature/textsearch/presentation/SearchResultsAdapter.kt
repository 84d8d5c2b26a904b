/*
 * Feeds a RecyclerView with a list of hashtag strings that sit behind a single header row at
 * position 0. setItems replaces the whole list and redraws it. View type 0 builds a header holder
 * and type 1 builds a HashtagViewHolder, so adapter position p shows items[p - 1]. A tap on a row
 * goes through its holder to the ItemClickListener given to the adapter.
 */
package com.b21.feature.textsearch.presentation

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.extensions.foregroundColor
import ui.header.HeaderViewHolder
import com.zenrizo.R
import bindings.bindView

class SearchResultsAdapter(private val listener: ItemClickListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var items: List<String> = emptyList()

    /**
     * Keeps a reference to the caller's list and redraws every row, since no diff is computed.
     */
    fun setItems(value: List<String>) {
        items = value
        notifyDataSetChanged()
    }

    // One header row precedes the items; nothing is shown while the list is empty.
    override fun getItemCount(): Int = if (items.isEmpty()) {
        0
    } else {
        items.size + 1
    }

    /**
     * Only position 0 is the header; any later position, such as 3, yields type 1 and binds
     * items[2].
     */
    override fun getItemViewType(position: Int): Int {
        return if (position == 0) { 0 } else { 1 }
    }

    /**
     * Dispatches on the holder class that onCreateViewHolder chose from the view type, subtracting
     * one from the position to skip the header.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is HeaderViewHolder -> holder.bindTitle(R.string.c )
            is HashtagViewHolder -> holder.bind(items[position - 1])
            else -> throw IllegalArgumentException("Unsupported view holder $holder")
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            0 -> HeaderViewHolder.create(parent)
            1 -> HashtagViewHolder.create(parent, listener)
            else -> throw IllegalArgumentException("Unknown viewType: $viewType")
        }
    }

    interface ItemClickListener {
        fun onHashtagSelected(hashtag: String)
    }

    class HashtagViewHolder(view: View, private val listener: ItemClickListener): RecyclerView.ViewHolder(view) {

        /**
         * Each bind replaces the click listener, so a recycled holder reports the item it shows
         * now and not one it held before.
         */
        fun bind(item: String) {
            text.text = item.foregroundColor(itemView.context, R.color.a)
            itemView.setOnClickListener {
                onItemClick(this, item, it)
            }
        }

        private fun onItemClick(
            viewHolder: HashtagViewHolder,
            item: String,
            view: View
        ) {
            viewHolder.listener.onHashtagSelected(item)
        }

        private val text: TextView by bindView(R.id.d)

        companion object HashtagViewHolderFactory {
            fun create(
                parent: ViewGroup,
                listener: ItemClickListener
            ): HashtagViewHolder {
                // attachToRoot is false because RecyclerView attaches the row itself.
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.b, parent, false)
                return HashtagViewHolder(view, listener)
            }
        }
    }
}
