/*
 * Binds one photo cell of a RecyclerView: Glide loads the photo center-cropped, a tap reports the
 * photo with its position, and a dimmed flag lowers the image's opacity. The Factory inflates the
 * cell and hands it the shared request manager.
 */
package com.b21.feature.publish.presentation.publish

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import bindings.bindView
import com.bumptech.glide.RequestManager
import app.photos.PhotoWithCaption
import com.zenrizo.R
import com.b21.feature.publish.presentation.publish.PhotoSelection

class PublishImageViewHolder(
    view: View,
    private val requestManager: RequestManager,
) : RecyclerView.ViewHolder(view) {

    private val imageView: ImageView by bindView(R.id.image)

    /**
     * Each rebinding resets the click listener and the alpha, because a recycled holder keeps
     * whatever the previous photo set on it.
     */
    fun bind(photo: PhotoWithCaption?, listener: PhotoSelection.PhotoClickListener, dimmed: Boolean) {
        requestManager.load(photo?.url).centerCrop().into(imageView)
        if (photo != null) {
            itemView.setOnClickListener {
                listener.onPhotoClick(adapterPosition, photo)
            }
        } else {
            itemView.setOnClickListener(null)
        }
        // imageAlpha spans 0 to 255, so 128 shows the photo at about half opacity.
        imageView.imageAlpha = if (dimmed) {
            128
        } else {
            255
        }
    }

    companion object Factory {

        internal fun create(
            inflater: LayoutInflater,
            parent: ViewGroup,
            requestManager: RequestManager
        ): PublishImageViewHolder {
            // attachToRoot is false because RecyclerView attaches the view itself.
            val view = inflater.inflate(R.layout.imageItem, parent, false)
            return PublishImageViewHolder(view, requestManager)
        }
    }
}
