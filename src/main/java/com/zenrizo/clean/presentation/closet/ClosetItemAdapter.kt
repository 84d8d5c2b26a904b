/*
 * RecyclerView adapter with a single row type that inflates itemToCloset rows into
 * ClosetViewHolder, sharing one Glide request manager. The list changes only through updateItems,
 * which triggers a full rebind; each bind passes the item and the click listener to the holder.
 */
package com.zenrizo.clean.presentation.closet

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.RequestManager
import com.zenrizo.R
import app.closet.injection.ClosetItem

class ClosetItemAdapter(
    private val requestManager: RequestManager,
    private val listener: ClosetItemListener
) : RecyclerView.Adapter<ClosetViewHolder>() {

    interface ClosetItemListener {
        fun onItemClick(event: ClosetClickEvent)
    }

    var items: List<ClosetItem> = emptyList()
        /**
         * Private setter so every list change passes through updateItems and its notification.
         */
        private set

    fun updateItems(newList: List<ClosetItem>) {
        this.items = newList
        // Refreshes every row with no per-item diff, so no change animations run.
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: ClosetViewHolder, position: Int) {
        holder.bind(items[position], listener)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ClosetViewHolder {
        return run {
                // attachToRoot is false because RecyclerView attaches the row itself.
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.itemToCloset, parent, false)
                    .let { ClosetViewHolder(it, requestManager) }
            }
    }

    override fun getItemCount(): Int {
        return items.size
    }
}
