/*
 * Pairs a saved image's file Uri with its width-to-height ratio.
 */
package app.crop

import android.net.Uri

data class UriAndAspectRatio(val uri: Uri, val aspectRatio: Float)
