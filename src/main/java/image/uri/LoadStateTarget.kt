package image.uri

import android.graphics.drawable.Drawable
import android.widget.ImageView

class LoadStateTarget(
    imageView: ImageView,
    private val block: (success: Boolean) -> Unit
) : com.bumptech.glide.request.target.DrawableImageViewTarget(imageView) {

    /**
     * block gets false here and true in onResourceReady, each after the superclass call has run.
     */
    override fun onLoadFailed(placeholder: Drawable?) {
        super.onLoadFailed(placeholder)
        block(false)
    }

    override fun onResourceReady(
        resource: Drawable,
        glideAnimation: com.bumptech.glide.request.transition.Transition<in Drawable>?
    ) {
        super.onResourceReady(resource, glideAnimation)
        block(true)
    }
}
