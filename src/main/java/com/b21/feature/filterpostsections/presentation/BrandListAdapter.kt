/*
 * Lays out the brand grid with a caption row at adapter position 0 followed by one cell per item,
 * so adapter positions are offset by one from the item list. Through the span lookup the caption
 * spans three columns and each brand takes one. Brand holders share the relay for selection events
 * and the Glide request manager for images.
 */
package com.b21.feature.filterpostsections.presentation

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zenrizo.R
import com.b21.feature.filterpostsections.presentation.FilterPostsContract.FilterPostsEvent
import com.bumptech.glide.RequestManager
import com.jakewharton.rxrelay2.Relay

class BrandListAdapter(
    private val requestManager: RequestManager,
    private val relay: Relay<FilterPostsEvent>
) : Adapter<RecyclerView.ViewHolder>() {

    private val spanLookup = BrandSpanSizeLookup()

    override fun getSpanSizeLookup(): GridLayoutManager.SpanSizeLookup {
        return spanLookup
    }

    /**
     * One extra slot for the caption: with 5 items the adapter reports 6 positions, and with an
     * empty list it still reports 1.
     */
    override fun getItemCount(): Int {
        return super.getItemCount() + 1
    }

    override fun getItemViewType(position: Int): Int =
        if (position == 0) CAPTION_TYPE else BRANDS_TYPE

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        // Position 3 maps to item index 2 because the caption occupies position 0; caption holders
        // need no data.
        when (holder) {
            is CaptionViewHolder -> {
                //nothing to bind here
            }

            is BrandItemViewHolder -> holder.bind(getItems()[position - 1])
            else -> throw RuntimeException("Unknown viewHolderType")
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            CAPTION_TYPE -> CaptionViewHolder.create(parent)
            BRANDS_TYPE -> BrandItemViewHolder(
                LayoutInflater.from(parent.context).inflate(
                    R.layout.brandItem,
                    parent,
                    false
                ), requestManager, relay
            )
            else -> throw RuntimeException("Unknown viewType $viewType")
        }
    }

    class BrandSpanSizeLookup : GridLayoutManager.SpanSizeLookup() {
        override fun getSpanSize(position: Int): Int {
            // Only position 0, the caption, spans 3 columns; every other position takes one.
            return if (position == 0) 3 else 1
        }
    }

    class CaptionViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        companion object {
            fun create(parent: ViewGroup): CaptionViewHolder {
                // Inflated with attachToRoot set to false because RecyclerView attaches holder
                // views itself.
                val captionView = LayoutInflater.from(parent.context).inflate(R.layout.brandCaption, parent, false)
                return CaptionViewHolder(captionView)
            }
        }
    }

    companion object {
        private const val CAPTION_TYPE = 0
        private const val BRANDS_TYPE = 1
    }
}
