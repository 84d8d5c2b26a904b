/*
 * A photo album entry, where a null id marks the all-photos album.
 */
package app.photos2

import android.net.Uri

data class Album (
    val id: String?,
    val title: String,
    val thumbnailUri: Uri,
    val photoCount: Long
)
