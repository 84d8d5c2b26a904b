/*
 * Renders one checkable filter item in a RecyclerView row and reports taps. bind copies the item's
 * name and checked flag onto the row and loads the item's key as an image into the row's ImageView
 * through the shared Glide RequestManager. A tap pushes a SelectedItems event carrying the whole
 * CheckableItem into the relay.
 */
package com.b21.feature.filterpostsections.presentation

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import bindings.bindView
import com.bumptech.glide.RequestManager
import filterposts.R
import com.jakewharton.rxrelay2.Relay
import com.b21.feature.filterpostsections.presentation.FilterPostsContract.CheckableItem
import com.b21.feature.filterpostsections.presentation.FilterPostsContract.FilterPostsEvent

/**
 * RecyclerView.ViewHolder for a checkable filter item
 */
open class CheckableItemViewHolder(
    view: View,
    private val requestManager: RequestManager,
    private val relay: Relay<FilterPostsEvent>
) : RecyclerView.ViewHolder(view) {

    private val text by bindView<TextView>(android.R.id.text1)
    private val imageView by bindView<ImageView>(R.id.imageView)

    /**
     * Binds Checkable item to view
     */
    open fun bind(checkableItem: CheckableItem) {
        val item = checkableItem.item
        val selected = checkableItem.checked

        // The checked flag is shown through the row's activated state rather than through a
        // separate view.
        itemView.isActivated = selected
        text.text = item.name
        // The listener is replaced on every bind, so a recycled row always sends the item it
        // currently shows.
        itemView.setOnClickListener { relay.accept(FilterPostsEvent.SelectedItems(checkableItem)) }

        requestManager.load(item.key).centerCrop().into(imageView)
    }

}
