/*
 * Paged RecyclerView adapter for photos with captions that tracks one optional selected position.
 * Rows are diffed by PhotoDiffCallback and built by PublishImageViewHolder with the shared Glide
 * RequestManager. When bound, each row is told whether it is the selected one, and clicks go to
 * the supplied listener.
 */
package com.b21.feature.publish.presentation.publish

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import com.bumptech.glide.RequestManager
import app.photos.PhotoWithCaption
import androidx.paging.PagedListAdapter

class PhotoAdapter(
        context: Context,
        private val requestManager: RequestManager,
        private val listener: PhotoSelection.PhotoClickListener
) : PagedListAdapter<PhotoWithCaption, PublishImageViewHolder>(PhotoDiffCallback()), PhotoSelection {

    private val inflater = LayoutInflater.from(context)
    var selectedPosition : Int? = null
        private set
    override fun onBindViewHolder(holder: PublishImageViewHolder, position: Int) {
        holder.bind(getItem(position), listener, selectedPosition?.let { position == it} ?: false)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PublishImageViewHolder {
        return PublishImageViewHolder.create(inflater, parent, requestManager)
    }

    override fun setSelectedPosition(position: Int?) {
        if (selectedPosition != position) {
            selectedPosition = position
            // Every row is rebound, so both the old and the new selected rows redraw; setting the
            // same position again skips the refresh.
            notifyDataSetChanged()
        }
    }

}
