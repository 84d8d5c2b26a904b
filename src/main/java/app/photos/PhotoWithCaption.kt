/*
 * Pairs a photo URL with its caption text as an immutable value.
 */
package app.photos

data class PhotoWithCaption(
    val url: String,
    val caption: String,
)
