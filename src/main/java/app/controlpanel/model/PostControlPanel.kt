/*
 * Value type combining a post's owner, first tag and its id, tag count, view count and image.
 */
package app.controlpanel.model

import app.model.ImageSet

data class PostControlPanel(
    val id: String,
    val ownerControlPanel: OwnerControlPanel,
    val firstTag: String,
    val firstTagId: String,
    val tagCount: Int,
    val viewCount: Long,
    val image: ImageSet)
