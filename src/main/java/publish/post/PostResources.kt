/*
 * Holds an optional video path with a required image-video path.
 */
package publish.post

data class PostResources(val videoPath: String?, val imageVideoPath: String)
