package com.b21.feature.publish.presentation.publish

import app.photos.PhotoWithCaption

/**
 * What the Instagram picker shows: the photos loaded so far (with whether more pages exist and the
 * cursor of the next one), an error whose action retries, or an expired session.
 */
sealed class InstagramPublishState {
    data class Success(
        val photos: List<PhotoWithCaption>,
        val hasMore: Boolean,
        val cursor: String?
    ) : InstagramPublishState()

    data class Error(val action: () -> Unit) : InstagramPublishState()

    object SessionExpired : InstagramPublishState()
}
