/*
 * Loads an image URL as a Bitmap through Glide and reports the outcome through a single callback.
 */
package app.imageload

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import com.bumptech.glide.RequestManager
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

fun loadBitmap(
    requestManager: RequestManager,
    url: String,
    imgLoadFunc: (Bitmap?) -> Unit
) {
    // The CustomTarget sends success to imgLoadFunc with the bitmap and failure to imgLoadFunc
    // with null, so the callback must handle null.
    requestManager.asBitmap().load(url).into(object : CustomTarget<Bitmap>() {
        override fun onLoadFailed(errorDrawable: Drawable?) {
            imgLoadFunc(null)
        }

        override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
            imgLoadFunc(resource)
        }

        // Left empty, so a cleared load makes no further call to imgLoadFunc.
        override fun onLoadCleared(placeholder: Drawable?) {
        }
    })
}
