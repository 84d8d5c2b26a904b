/*
 * Contract for setting the selected photo and reporting photo clicks with their position.
 */
package com.b21.feature.publish.presentation.publish

import app.photos.PhotoWithCaption

interface PhotoSelection {
    interface PhotoClickListener {
        fun onPhotoClick(position: Int, item: PhotoWithCaption)
    }

    fun setSelectedPosition(position: Int?)
}
