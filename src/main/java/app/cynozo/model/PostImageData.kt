/*
 * Holds a post image URL with its width and aspect ratio.
 */
package app.cynozo.model

data class PostImageData(val postImageUrl: String, val postWidth: Int, val aspectRatio: Float)
