/*
 * Binds one brand cell: the activated state mirrors the item's checked flag, the name fills the
 * label, and a click pushes a SelectedItems event for this item into the relay. While Glide loads
 * the image for the item's key into the image view, the first letter of the name is shown as a
 * placeholder and is hidden only once the image is ready.
 */
package com.b21.feature.filterpostsections.presentation

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.zenrizo.R
import com.b21.feature.filterpostsections.presentation.FilterPostsContract.CheckableItem
import com.b21.feature.filterpostsections.presentation.FilterPostsContract.FilterPostsEvent
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.request.target.Target
import com.jakewharton.rxrelay2.Relay
import bindings.ViewBindings

class BrandItemViewHolder(
    view: View,
    private val requestManager: RequestManager,
    private val relay: Relay<FilterPostsEvent>
) : CheckableItemViewHolder(view, requestManager, relay) {

    private val text: TextView by ViewBindings.bindItemView(this, android.R.id.text1)
    private val imageView: ImageView by ViewBindings.bindItemView(this, R.id.imageView)
    private val brandChar: TextView by ViewBindings.bindItemView(this, R.id.brandChar)

    override fun bind(checkableItem: CheckableItem) {
        itemView.isActivated = checkableItem.checked
        text.text = checkableItem.item.name
        itemView.setOnClickListener { relay.accept(FilterPostsEvent.SelectedItems(checkableItem)) }

        // first letter stays visible until the brand image is loaded
        brandChar.text = checkableItem.item.name.firstOrNull().toString()
        // The letter is set back to visible on every bind because a recycled holder may still have
        // it hidden from an earlier successful load.
        brandChar.visibility = View.VISIBLE

        requestManager
            .load(checkableItem.item.key)
            .centerCrop()
            .listener(object : RequestListener<Drawable> {
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any,
                    target: Target<Drawable>,
                    isFirstResource: Boolean
                ): Boolean {
                    // The letter stays shown when the image fails; returning false lets Glide go
                    // on with its usual failure handling for the target.
                    brandChar.visibility = View.VISIBLE
                    return false
                }

                override fun onResourceReady(
                    resource: Drawable?,
                    model: Any,
                    target: Target<Drawable>,
                    dataSource: DataSource,
                    isFirstResource: Boolean
                ): Boolean {
                    // The letter is hidden once the image arrives; returning false lets Glide
                    // still set the drawable into imageView.
                    brandChar.visibility = View.GONE
                    return false
                }
            })
            .into(imageView)
    }
}
