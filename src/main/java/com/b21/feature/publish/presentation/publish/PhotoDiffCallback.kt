package com.b21.feature.publish.presentation.publish

import androidx.recyclerview.widget.DiffUtil
import app.photos.PhotoWithCaption

class PhotoDiffCallback : DiffUtil.ItemCallback<PhotoWithCaption>() {
    /**
     * Two photos with the same url but different captions pass areItemsTheSame and fail
     * areContentsTheSame.
     */
    override fun areContentsTheSame(oldItem: PhotoWithCaption, newItem: PhotoWithCaption): Boolean = oldItem == newItem
    override fun areItemsTheSame(oldItem: PhotoWithCaption, newItem: PhotoWithCaption): Boolean = oldItem.url == newItem.url
}
